/*
 * Shows one of three web pages in a WebView, chosen by the "type" string extra, with a matching
 * title. "user" loads the registration protocol and "question" loads the FAQ. A missing extra
 * loads the rate page and leaves the title as the layout sets it. Any other non-null value sets no
 * title and loads nothing. The back icon only finishes the activity.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;

public class RateInquiryActivity extends BaseActivity {

    @Bind(R.id.rate_inquiry_back)
    ImageView rateInquiryBack;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_h_title)
    TextView tvHTitle;
    String rateUrl = "https://www.lender.example/mobile/rate";
    String registerProtocolUrl = "https://www.lender.example/mobile/register-protocol";
    String faqUrl = "https://www.lender.example/mobile/faq";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_inquiry);
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("type");

        // Settings are applied before any loadUrl so that they already hold for the first page.
        setupWebView();
        if (type != null) {
            if (type.equals("user")) {
                tvHTitle.setText("用户注册协议");
                webview.loadUrl(registerProtocolUrl);
            } else if (type.equals("question")) {
                tvHTitle.setText("常见问题");
                webview.loadUrl(faqUrl);
            }
        } else {
            webview.loadUrl(rateUrl);
        }
    }

    /**
     * 设置和优化webview
     */
    private void setupWebView() {
        // A wide viewport with overview mode opens pages laid out wider than the screen zoomed out
        // to fit, and the built-in zoom controls let users zoom back in.
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);                                        //设置支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);                                             //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);                                        // 缩放至屏幕的大小
        webSettings.setSavePassword(true);                                                //支持保存数据
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
    }

    @OnClick(R.id.rate_inquiry_back)
    public void onViewClicked() {
        finish();
    }
}
