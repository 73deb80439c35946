/*
 * Shows what the borrower owes on one loan, lets them pick one of two payment channels, and hands
 * the server's order to the matching payment SDK. onCreate reads the period amount, late fee and
 * loan id from the starting Intent, writes them into the labels and preselects the Alipay box.
 * Confirming calls submitRepayment, and the reply picks startAliPay or startLian2Pay. Each SDK
 * reports back through its own Handler, which opens RepaySuccessActivity on success. The formatted
 * amount strings kept in fields are read again when the request is built and when the success
 * screen opens.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.QuickPayMentParam;
import cn.brivenix.data.vo.QuickPayMentBody;
import cn.brivenix.data.vo.QuickPayMentVo;
import cn.brivenix.sdk.fastpay.AliPay;
import cn.brivenix.sdk.fastpay.AuthResult;
import cn.brivenix.sdk.fastpay.BasePay;
import cn.brivenix.sdk.fastpay.Lian2Pay;
import cn.brivenix.sdk.fastpay.PayResult;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

import java.util.Map;

public class RepaymentActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.fixed_cycle)
    TextView fixedCycle;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id.pay_total_money)
    TextView payTotalMoney;
    @Bind(R.id.sure_repayment)
    TextView sureRepayment;
    @Bind(R.id.pay_lianlian)
    CheckBox payLianlian;
    @Bind(R.id.pay_Alipay)
    CheckBox payAlipay;
    @Bind(R.id.pay_lianlian_rl)
    RelativeLayout payLianlianRl;
    @Bind(R.id.pay_Alipay_rl)
    RelativeLayout payAlipayRl;
    /**
     * Holds the formatted period amount. It is added into payMoney, and it is also passed alone as
     * "paymoney" to the success screen, without the late fee.
     */
    String repaymentAmount;
    /**
     * The payment order's type: "2" repays the loan; RenewActivity pays a renewal with "1".
     */
    String repayType = "2";
    private String commissionAmount;
    private String lateFeeAmount;
    private String loanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both amounts arrive as int extras and default to 0 when the caller omits them.
        // formatMoney turns them into strings used by the labels and later by the request.
        repaymentAmount = MoneyDecimal.getInstance().formatMoney(intent // 当期应还金额
                .getIntExtra("borrowmoney", 0));
        commissionAmount = "0.00"; //服务费
        lateFeeAmount = MoneyDecimal.getInstance().formatMoney(intent// 逾滞费
                .getIntExtra("latefee", 0));
        loanId = intent.getStringExtra("loanid");// 流水号id
        fixedCycle.setText(repaymentAmount + " 元");// 当期应还金额
        commission.setText(commissionAmount + " 元");// 服务费
        //逾期费金额为"0"时显示 0.00 元
        if (lateFeeAmount.equals("0")) {
            // Reached only when the formatted late fee is exactly the text "0"; every other
            // result, "0.00" included, goes to the else branch and is shown as returned.
            paymentMoney.setText("0.00 元");
        } else {
            paymentMoney.setText(lateFeeAmount+ " 元");
        }
        // The total is summed from the raw int extras before any formatting: borrowmoney 500 and
        // latefee 30 give 530, which is formatted once. The request instead adds the two already
        // formatted strings.
        int sum = intent.getIntExtra("borrowmoney", 0) + intent.getIntExtra("latefee", 0);
        payTotalMoney.setText(MoneyDecimal.getInstance().formatMoney(sum) + " 元");//支付总金额
        // Alipay starts selected, so confirming without touching either box submits channel 1.
        payAlipay.setChecked(true);

    }


    @OnClick({R.id.back, R.id.pay_lianlian_rl, R.id.pay_lianlian, R.id.pay_Alipay_rl, R.id.pay_Alipay, R.id.sure_repayment, R.id.fixed_cycle, R.id.commission, R.id.payment_money, R.id.pay_total_money})
    public void onViewClicked(View view) {
        // A channel's row and its checkbox run the same case. Clicks on the four amount labels
        // match no case and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_lianlian_rl:
                switchPayChannel(payLianlian,payAlipay);
                break;
            case R.id.pay_lianlian:
                switchPayChannel(payLianlian, payAlipay);
                break;
            case R.id.pay_Alipay_rl:
                switchPayChannel(payAlipay,payLianlian);
                break;
            case R.id.pay_Alipay:
                switchPayChannel(payAlipay,payLianlian);
                break;
            case R.id.sure_repayment://确定还款
                if (isNotFastClick()) {
                    // A checked Lianlian box maps to channel 2; anything else, including the
                    // Alipay default, maps to channel 1.
                    if(payLianlian.isChecked()) submitRepayment(2);
                    else submitRepayment(1);
                }
                break;
        }
    }

    /**
     * Whatever the boxes held before, check1 ends checked and check2 unchecked, so tapping a
     * channel that is already selected keeps it selected instead of leaving none. For example,
     * with both boxes checked and check1 = payLianlian, only Lianlian stays checked.
     */
    private void switchPayChannel(CheckBox check1, CheckBox check2) {
        // 切换chekcbox状态的逻辑
        if (check1.isChecked()) check2.setChecked(false);
        else if(!check1.isChecked()){ check1.setChecked(true); check2.setChecked(false);}
    }


    /**
     * Sends repayType with the chosen payType, customer id and loan id. The amount is the period
     * amount plus the late fee, and the late fee is also sent separately through toCents.
     */
    private void submitRepayment(int payChannel) {
        NetReq netReq = new NetReq(this);
        QuickPayMentParam param = new QuickPayMentParam();
        param.data = new QuickPayMentVo();
        param.type = repayType;
        // Channel 1 becomes payType "1" and any other value becomes "2".
        if(payChannel == 1) param.payType = "1";
        else param.payType = "2";
        param.customer_id = BaseService.getInstance().userInfo.custId;
        param.loanId = loanId;
        String payMoney = MoneyDecimal.getInstance().addMoneyStrings(repaymentAmount, lateFeeAmount);
        param.payMoney = payMoney;
        param.latefee = MoneyDecimal.getInstance().toCents(lateFeeAmount);
        netReq.request(param, new NetReq.Callback<QuickPayMentVo>() {
            @Override
            protected void _onResponse(QuickPayMentVo response) {
                // Only status 200 goes on to payment; any other status shows the message of the
                // first entry in response.errors.
                if (response.status == 200) {
                    // The reply's own payType picks the SDK, not the local choice: "1" goes to
                    // Alipay and any other value goes to Lianlian.
                    QuickPayMentBody quickPayMentBody = response.data;
                    // 判断支付通道
                    if(quickPayMentBody.payType.equals("1")){
                        startAliPay(quickPayMentBody);
                    } else {
                        startLian2Pay(quickPayMentBody);
                    }
                } else {
                    Toast.makeText(RepaymentActivity.this, response.errors.get(0).message, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Both starters build the same PayInfo from this activity, the reply body and a Handler. The
     * Handler passed in decides which result format is parsed when the SDK reports back.
     */
    private void startLian2Pay(QuickPayMentBody quickPayMentBody) {
        BasePay payInstance = new Lian2Pay();
        BasePay.PayInfo payInfo = new BasePay.PayInfo();
        payInfo.setActivity(RepaymentActivity.this);
        payInfo.setHandler(lian2PayHandler);
        payInfo.setPayBody(quickPayMentBody);
        payInstance.pay(payInfo);
    }

    final void startAliPay(QuickPayMentBody quickPayMentBody) {
        BasePay payInstance = new AliPay();
        BasePay.PayInfo payInfo = new BasePay.PayInfo();
        payInfo.setActivity(RepaymentActivity.this);
        payInfo.setHandler(aliPayHandler);
        payInfo.setPayBody(quickPayMentBody);
        payInstance.pay(payInfo);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * tied to the main thread's Looper and handleMessage may update views and start activities. It
     * expects msg.what 1 with a JSON string in msg.obj; every message is then passed to the base
     * handler.
     */
    private Handler lian2PayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strRet = ((String) msg.obj);
            switch (msg.what) {
                case 1: {
                    JSONObject objContent = JSON.parseObject(strRet);
                    // 状态编码 回调判定标准，重要
                    String retCode = objContent.getString("ret_code");
                    // 信息描述
                    String retMsg = objContent.getString("ret_msg");
                    // 商户订单号
                    objContent.getString("money_order");

                    // ret_code "0000" counts as success and opens the success screen; any other
                    // code shows ret_msg as a toast.
                    if (!"0000".equals(retCode)) {
                        Toast.makeText(RepaymentActivity.this, retMsg, Toast.LENGTH_LONG).show();
                    }
                    if ("0000".equals(retCode)) {
                        Intent intent = new Intent(RepaymentActivity.this, RepaySuccessActivity.class);
                        intent.putExtra("paymoney", repaymentAmount);
                        startActivity(intent);

                    } else if ("2008".equals(retCode)) {
                    }

                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Here msg.obj must be a Map of result fields. resultStatus "9000" opens the
                    // success screen, "6001" shows the cancel toast, and any other status shows
                    // nothing.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(RepaymentActivity.this, RepaySuccessActivity.class);
                        intent.putExtra("paymoney", repaymentAmount);
                        startActivity(intent);

                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(RepaymentActivity.this, "用户中途取消支付操作", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
            }
        }

    };
}
