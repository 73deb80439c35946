/*
 * Looks up ContractActivity's four views in source, stores them in its fields, and gives the two
 * clickable ones a listener. unbind clears the same four fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds every @Bind field of ContractActivity; every @OnClick id shares one debounced listener that
 * forwards to onViewClicked.
 */
public class ContractActivity$$ViewBinder<T extends ContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single listener instance serves both clickable views, so onViewClicked must tell them
    // apart by the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // Attached right after its own lookup, because the view variable is reassigned by the next
    // lookup.
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.contract_webview, "field 'contractWebview'");
    target.contractWebview = finder.castView(view, R.id.contract_webview, "field 'contractWebview'");
    view = finder.findRequiredView(source, R.id.contract_btn, "field 'contractBtn' and method 'onViewClicked'");
    target.contractBtn = finder.castView(view, R.id.contract_btn, "field 'contractBtn'");
    view.setOnClickListener(click);
  }

  /**
   * Nulling the fields lets the views be released after the activity's layout is gone; any use of
   * them after this throws.
   */
  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.contractWebview = null;
    target.contractBtn = null;
  }
}
