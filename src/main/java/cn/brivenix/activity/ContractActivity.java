/*
 * Shows the contract page in a WebView and passes the loan amount and fee it was launched with on
 * to SignActivity. onCreate binds the views, reads both Intent extras into fields and then loads
 * the page; the click handler either goes back or opens the signing page with those same values.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

/**
 * 三方借款合同页面
 */
public class ContractActivity extends BaseActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.contract_webview)
    WebView contractWebview;
    @Bind(R.id.contract_btn)
    Button contractBtn;
    private int reqMoney;
    private int handleFee;
    private WebSettings webSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        // Missing extras default to 0 and are forwarded unchanged, so a launch without them still
        // reaches SignActivity with zero values.
        reqMoney = getIntent().getIntExtra("reqMoney",0);
        handleFee = getIntent().getIntExtra("handleFee",0);

        setupWebView();
    }

    private void setupWebView() {

        TitleEt.setText("三方借款合同");
        contractWebview.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then scale down to fit the screen.
        webSettings = contractWebview.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        contractWebview.loadUrl("https://contracts.example/mobile/third-party-loan-protocol");
    }


    @OnClick({R.id.contract_btn, R.id._title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id._title_left:

                onBackPressed();
                // Runs after onBackPressed so this closing animation replaces the default one.
                overridePendingTransition(R.anim.donot_move,R.anim.slide_out_from_right);
                break;
            case R.id.contract_btn:

                Intent it = new Intent(this, SignActivity.class);
                it.putExtra("reqMoney",reqMoney);  //借款金额(分)
                it.putExtra("handleFee",handleFee);  //手续费(分)
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.donot_move);

                break;

        }
    }

}
