package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.brivenix.R;
import cn.brivenix.data.param.QuickPayMentParam;
import cn.brivenix.data.vo.QuickPayMentBody;
import cn.brivenix.data.vo.QuickPayMentVo;
import cn.brivenix.sdk.fastpay.BasePay;
import cn.brivenix.sdk.fastpay.Lian2Pay;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

/**
 * Renewal: RepaymentActivity's screen and channels, showing the renewal fee (handlefee plus
 * latefee) and paying it with type "1".
 */
public class RenewActivity extends RepaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RepaymentActivity shows and totals "borrowmoney" plus "latefee"; for a renewal the first
        // part is the service fee.
        getIntent().putExtra("borrowmoney", getIntent().getIntExtra("handlefee", 0));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.sure_repayment) {
            super.onViewClicked(view);
        } else if (isNotFastClick()) {
            submitRenew();
        }
    }

    private void submitRenew() {
        int lateFee = getIntent().getIntExtra("latefee", 0);
        QuickPayMentParam param = new QuickPayMentParam();
        param.data = new QuickPayMentVo();
        param.type = "1";
        param.payType = payLianlian.isChecked() ? "2" : "1";
        param.customer_id = BaseService.getInstance().userInfo.custId;
        param.loanId = getIntent().getStringExtra("loanid");
        param.payMoney = MoneyDecimal.getInstance().formatMoney(getIntent().getIntExtra("handlefee", 0) + lateFee);
        param.latefee = lateFee + "";
        new NetReq(this).request(param, new NetReq.Callback<QuickPayMentVo>() {
            @Override
            protected void _onResponse(QuickPayMentVo reponse) {
                if (reponse.status != 200) {
                    Toast.makeText(RenewActivity.this, reponse.errors.get(0).message, Toast.LENGTH_LONG).show();
                } else if (reponse.data.payType.equals("1")) {
                    startAliPay(reponse.data);
                } else {
                    startLian2Pay(reponse.data);
                }
            }
        });
    }

    /**
     * RepaymentActivity keeps its LianLian path private, so the renewal has its own.
     */
    private void startLian2Pay(QuickPayMentBody body) {
        BasePay.PayInfo payInfo = new BasePay.PayInfo();
        payInfo.setActivity(this);
        payInfo.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) return;
                JSONObject ret = JSON.parseObject((String) msg.obj);
                Toast.makeText(RenewActivity.this, ret.getString("ret_msg"), Toast.LENGTH_LONG).show();
                if ("0000".equals(ret.getString("ret_code"))) {
                    Intent intent = new Intent(RenewActivity.this, RepaySuccessActivity.class);
                    intent.putExtra("paymoney", repaymentAmount);
                    startActivity(intent);
                }
            }
        });
        payInfo.setPayBody(body);
        new Lian2Pay().pay(payInfo);
    }
}
