/*
 * Looks up four views of SignActivity and stores them in fields. back_btn, reautograph_btn and
 * screenshot_btn share one debounced listener that calls onViewClicked; signhb is bound without
 * one. unbind clears all four fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds every @Bind field of SignActivity; every @OnClick id shares one debounced listener that
 * forwards to onViewClicked.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single listener instance for all three buttons, so onViewClicked branches on the view it
    // is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Attached before the next lookup reassigns view.
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.reautograph_btn, "field 'reautographBtn' and method 'onViewClicked'");
    target.reautographBtn = finder.castView(view, R.id.reautograph_btn, "field 'reautographBtn'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.screenshot_btn, "field 'screenshotBtn' and method 'onViewClicked'");
    target.screenshotBtn = finder.castView(view, R.id.screenshot_btn, "field 'screenshotBtn'");
    view.setOnClickListener(click);
    // signhb is the only view bound as a field alone, with no click handling here.
    view = finder.findRequiredView(source, R.id.signhb, "field 'signhb'");
    target.signhb = finder.castView(view, R.id.signhb, "field 'signhb'");
  }

  /**
   * Nulls exactly the four fields bound above.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.reautographBtn = null;
    target.screenshotBtn = null;
    target.signhb = null;
  }
}
