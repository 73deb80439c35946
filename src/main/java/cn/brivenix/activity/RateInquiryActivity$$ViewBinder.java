/*
 * Binds RateInquiryActivity's back button, WebView and title to their layout views and wires the
 * back button to the no-argument onViewClicked through a debouncing listener. unbind nulls the
 * three fields. Each lookup fails with its description if the id is absent from the layout.
 */
package cn.brivenix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class RateInquiryActivity$$ViewBinder<T extends RateInquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_inquiry_back, "field 'rateInquiryBack' and method 'onViewClicked'");
    target.rateInquiryBack = finder.castView(view, R.id.rate_inquiry_back, "field 'rateInquiryBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target method takes no view, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_h_title, "field 'tvHTitle'");
    target.tvHTitle = finder.castView(view, R.id.tv_h_title, "field 'tvHTitle'");
  }

  @Override public void unbind(T target) {
    target.rateInquiryBack = null;
    target.webview = null;
    target.tvHTitle = null;
  }
}
