/*
 * Lists four verification checks, each labelled done or pending, and lets the user complete a
 * pending one through the server. Labels come from the shared BaseService userInfo, so that record
 * must be set before this screen opens. The identity, carrier and Alipay checks run
 * createAuthOrder and then an UPDATE request. The bank-card check posts the typed bank name and
 * card number. Every path ends in refreshCall, which fetches the customer by token, stores it in
 * userInfo and redraws the labels.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.BindCardParam;
import cn.brivenix.data.param.CreateAuthOrderParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.param.GetCustInfoParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.data.vo.CreateAuthOrderVo;
import cn.brivenix.data.vo.GetCustInfoVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Authentication centre: the four checks HomeFragment.checkLoanAccess requires, each with its
 * state from userInfo (2 = done). Tapping a pending check completes it through the server, then the
 * customer is fetched again and the states redrawn.
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ROWS, NAMES and the array from states() are parallel: index i in each refers to the same
     * check. Reordering one means reordering all three, and the onClick cases that index states.
     */
    private static final int[] ROWS = {R.id.auth_identity, R.id.auth_card, R.id.auth_carrier, R.id.auth_alipay};
    private static final String[] NAMES = {"身份认证", "银行卡认证", "运营商认证", "支付宝认证"};

    /**
     * Ends each completed check: fetches the customer by token and redraws the states.
     */
    private final NetReq.NetCall refreshCall = new NetReq.NetCall() {
        @Override
        public void onSuccess(BaseParam param) {
            GetCustInfoByTokenParam byToken = new GetCustInfoByTokenParam();
            byToken.data = new LoginByPhoneVo();
            new NetReq(AuthenticationActivity.this).request(byToken, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                @Override
                public void onSuccess(GetCustInfoByTokenParam p) {
                    // Replaces the shared customer record before redrawing, so states() and any
                    // other screen reading userInfo see the new status.
                    BaseService.getInstance().userInfo = p.data.body;
                    refreshStates();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        findViewById(R.id.home).setOnClickListener(this);
        for (int id : ROWS) findViewById(id).setOnClickListener(this);
        // The first draw uses the cached record without a request.
        refreshStates();
    }

    private int[] states() {
        LoginByPhoneVo.Body u = BaseService.getInstance().userInfo;
        // Order must match ROWS and NAMES, because refreshStates and onClick index this array by
        // row position.
        return new int[]{u.certificationStatus, u.cardBindStatus, u.mobileStatus, u.zfbStatus};
    }

    private void refreshStates() {
        int[] states = states();
        // Only state 2 counts as done; any other value, for example 0 or 1, gets the "：未认证" label.
        for (int i = 0; i < ROWS.length; i++) {
            ((TextView) findViewById(ROWS[i])).setText(NAMES[i] + (states[i] == 2 ? "：已认证" : "：未认证"));
        }
    }

    @Override
    public void onClick(View v) {
        // Read at tap time from userInfo, which refreshCall updates just before redrawing, so the
        // guard and the labels agree.
        int[] states = states();
        switch (v.getId()) {
            case R.id.auth_identity:
                if (states[0] != 2) createAuthOrder("identity");
                break;
            case R.id.auth_card:
                if (states[1] != 2) bindCard();
                break;
            case R.id.auth_carrier:
                if (states[2] != 2) createAuthOrder("carrier");
                break;
            case R.id.auth_alipay:
                if (states[3] != 2) createAuthOrder("alipay");
                break;
            default:
                // R.id.home: BaseActivity finishes the screen.
                super.onClick(v);
        }
    }

    /**
     * Creates the auth order of one check, then completes it with operate = UPDATE and its bizNo.
     */
    private void createAuthOrder(String productCode) {
        CreateAuthOrderParam param = new CreateAuthOrderParam();
        param.data = new CreateAuthOrderVo();
        // productCode selects the check the order belongs to: "identity", "carrier" or "alipay",
        // as passed from onClick.
        param.productCode = productCode;
        new NetReq(this).request(param, new NetReq.NetCall<CreateAuthOrderParam>() {
            @Override
            public void onSuccess(CreateAuthOrderParam p) {
                GetCustInfoParam update = new GetCustInfoParam();
                update.data = new GetCustInfoVo();
                update.operate = update.UPDATE;
                // The second request needs the bizNo issued by the first, so it can only start
                // inside this callback. Its success then runs the by-token fetch, making three
                // chained requests in all.
                update.bizNo = p.data.body.bizNo;
                new NetReq(AuthenticationActivity.this).request(update, refreshCall);
            }
        });
    }

    private void bindCard() {
        String bankName = ((EditText) findViewById(R.id.auth_bank_name)).getText().toString().trim();
        String cardNumber = ((EditText) findViewById(R.id.auth_card_number)).getText().toString().trim();
        // A fresh queue sized for exactly the two enqueueMessage calls below. The bind request is
        // sent only when drainMessageQueue returns true.
        messageQueue = new ArrayBlockingQueue<>(2);
        enqueueMessage("请输入开户银行", bankName);
        enqueueMessage("请输入银行卡号", cardNumber);
        if (drainMessageQueue()) {
            BindCardParam param = new BindCardParam();
            param.data = new BaseVo();
            param.bankName = bankName;
            param.cardNumber = cardNumber;
            // Card binding needs no order, so its success goes straight to the refresh.
            new NetReq(this).request(param, refreshCall);
        }
    }
}
