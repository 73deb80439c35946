/*
 * Tests RepaymentActivity's amounts and its two payment channels, and supplies open and submit to
 * RenewActivityTest. open logs in a customer with one loan and builds the screen with amount
 * extras in hundredths of a yuan. submit waits out the screen's click guard, taps the confirm view
 * and waits for either a given toast or a started RepaySuccessActivity. Payment results come from
 * the static answerPaidForTest switches, reset to unpaid after each test.
 */
package cn.brivenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.brivenix.StandIn;

import com.alipay.sdk.app.PayTask;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @After
    public void answerUnpaid() {
        PayTask.answerPaidForTest(false);
        MobileSecurePayer.answerPaidForTest(false);
    }

    @Test
    public void repayShowsAmountsAndPaysByAlipay() throws Exception {
        RepaymentActivity repay = open(RepaymentActivity.class, "13919200001");
        // From open's extras, reqmoney 100000 shows as 1000.00 and latefee 1000 as 10.00;
        // commission is 0.00, so the total is 1000.00 + 10.00 = 1010.00.
        assertEquals("1000.00 元", repay.fixedCycle.getText().toString());
        assertEquals("0.00 元", repay.commission.getText().toString());
        assertEquals("10.00 元", repay.paymentMoney.getText().toString());
        assertEquals("1010.00 元", repay.payTotalMoney.getText().toString());
        // The first channel is checked by default, so submitting here uses PayTask.
        assertTrue(repay.payAlipay.isChecked());

        submit(repay, "用户中途取消支付操作");
        PayTask.answerPaidForTest(true);
        assertEquals("1000.00", submit(repay, null).getStringExtra("paymoney"));
    }

    @Test
    public void channelSwitchRefusalAndLianLianAnswers() throws Exception {
        RepaymentActivity repay = open(RepaymentActivity.class, "13919200002");
        // Clicking the row and then its radio must check the second channel and uncheck the first,
        // so the two are exclusive.
        repay.payLianlianRl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        repay.payLianlian.performClick();
        assertTrue(repay.payLianlian.isChecked() && !repay.payAlipay.isChecked());

        // StandIn.post sets loanStatus for this loan id: with 5 the submit is refused by toast,
        // while with 3 it goes on to MobileSecurePayer, which still answers unpaid.
        StandIn.post("{interId:'standin.set',loan:{loanId:'" + repay.getIntent().getStringExtra("loanid") + "',loanStatus:5}}");
        submit(repay, "该借款无需还款");
        StandIn.post("{interId:'standin.set',loan:{loanId:'" + repay.getIntent().getStringExtra("loanid") + "',loanStatus:3}}");
        submit(repay, "支付未完成");
        MobileSecurePayer.answerPaidForTest(true);
        assertEquals("1000.00", submit(repay, null).getStringExtra("paymoney"));
    }

    /** The screen for a new customer's loan of 1,000 yuan (fee 100) with 10 yuan late fee, as the detail opens it. */
    static <T extends Activity> T open(Class<T> type, String phone) throws Exception {
        // logInWithLoans returns the created loan ids, and the first is the loan this screen
        // repays.
        String id = StandIn.logInWithLoans(phone, 100000).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("borrowmoney", 100000)
                .putExtra("reqmoney", 100000).putExtra("handlefee", 10000).putExtra("latefee", 1000).putExtra("loanid", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Submits after the screen's 1 s click guard; waits for the toast, or (null) for RepaySuccessActivity and returns it. */
    static Intent submit(RepaymentActivity screen, final String toast) throws Exception {
        // The sleep is real time because the click guard counts wall-clock time; the idle then
        // finishes earlier posted work before the toast is reset.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        screen.sureRepayment.performClick();
        // With a null toast, the wait ends once any start is queued, which peek leaves in place
        // for the check below; otherwise it waits for the exact toast text.
        StandIn.waitUntil(() -> toast == null ? shadowOf(screen).peekNextStartedActivity() != null
                : toast.equals(ShadowToast.getTextOfLatestToast()));
        if (toast != null) {
            // Callers that expect a toast get null, since no activity was started.
            return null;
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RepaySuccessActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
