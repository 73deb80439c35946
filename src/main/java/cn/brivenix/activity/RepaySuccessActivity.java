/*
 * Shows a repayment confirmation with the paid amount passed in the paymoney extra. The back key,
 * the back icon and the OK row all lead to returnToMain. That method starts MainActivity in a new
 * task that replaces the current one. The tel row opens the dialer on a number from string
 * resources, and the online row opens OnlineService.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.services.OnlineService;

public class RepaySuccessActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.ll_tel)
    LinearLayout llTel;
    @Bind(R.id.ll_online)
    LinearLayout llOnline;
    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;

    @Bind(R.id.payment_money)
    TextView paymentMoney;
    private float amount = 0;
    String payAmount ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_success);
        ButterKnife.bind(this);
        // The extra arrives as text and is shown as is. If it is absent, concatenation renders it
        // as null.
        payAmount = getIntent().getStringExtra("paymoney");
        paymentMoney.setText("支付金额"+payAmount+"元");

    }


    private void returnToMain() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TASK takes effect only alongside NEW_TASK. Together they end every activity in the
        // task, this one included, and MainActivity becomes its root.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key calls returnToMain instead of super.onKeyDown, so the default back handling
        // is not started here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = false;
            returnToMain();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.back, R.id.ll_tel, R.id.ll_online, R.id.rl_ok, R.id.payment_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                returnToMain();
                break;
            case R.id.ll_tel: {
                String phone = getResources().getString(R.string.phone_number);
                Uri uri = Uri.parse("tel:" + phone);
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);

                break;
            }
            case R.id.ll_online:
                new OnlineService().open(this, null, null, null);
                break;
            case R.id.rl_ok:
                returnToMain();
                break;
        }
    }

}
