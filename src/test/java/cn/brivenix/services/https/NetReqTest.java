/*
 * Sends requests through NetReq to the server and records each outcome in Call. Call is a NetCall
 * that keeps the parsed param on success or the Response on failure, and on failure it still calls
 * the base onFailure, which leaves a toast with the message. send starts one request and polls
 * until either field is set. The cases are a parsed config reply, two loan refusals carried to
 * onFailure with the server's message, and a connection refused at a closed port.
 */
package cn.brivenix.services.https;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import cn.brivenix.StandIn;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ConfigParam;
import cn.brivenix.data.param.SubmitLoanParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.data.vo.ConfigVo;
import cn.brivenix.services.https.commons.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetReqTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void successReachesOnSuccessWithParsedBody() throws Exception {
        ConfigParam config = new ConfigParam();
        config.data = new ConfigVo();
        Call<ConfigParam> call = send(app, config);
        assertNull(call.failed);
        // Compared with delta 0 against the server's 10 and 20, so the parsed values must be
        // exact.
        assertEquals(10, call.ok.data.body.interestDay, 0);
        assertEquals(20, call.ok.data.body.magFeeDay, 0);
    }

    @Test
    public void loanRefusalsReachOnFailureWithServerMessage() throws Exception {
        StandIn.logIn("13961300001");
        SubmitLoanParam loan = new SubmitLoanParam();
        loan.data = new BaseVo();
        // An amount far above any credit line is refused for exceeding it.
        loan.reqMoney = 100000000;
        assertEquals("借款金额超出可用额度", send(app, loan).failed.msg);
        assertEquals("借款金额超出可用额度", ShadowToast.getTextOfLatestToast());
        // mobileStatus 0 leaves certification incomplete, so even an amount within the line is
        // refused, with a different message.
        StandIn.post("{interId:'standin.set',customer:{phoneNo:'13961300001',mobileStatus:0}}");
        loan.reqMoney = 10000;
        assertEquals("请先完成全部认证", send(app, loan).failed.msg);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // This context answers every resource string with a closed local port, so the request
        // cannot connect and arrives with resultCode "-1".
        Context closedPort = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "http://localhost:1/";
                    }
                };
            }
        };
        ConfigParam config = new ConfigParam();
        config.data = new ConfigVo();
        assertEquals("-1", send(closedPort, config).failed.resultCode);
    }

    private static <P extends BaseParam> Call<P> send(Context context, P param) throws Exception {
        final Call<P> call = new Call<>();
        new NetReq(context).request(param, call);
        StandIn.waitUntil(() -> call.ok != null || call.failed != null);
        return call;
    }

    static class Call<P extends BaseParam> extends NetReq.NetCall<P> {
        P ok;
        Response failed;

        @Override
        public void onSuccess(P param) {
            ok = param;
        }

        @Override
        public void onFailure(Response response) {
            failed = response;
            // The base call also runs, which is how the toast checked above appears.
            super.onFailure(response);
        }
    }
}
