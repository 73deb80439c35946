/*
 * Connects the seven views of the reset-password layout to ForgetPasswordActivity: bind looks up
 * each required view by id, stores it in the matching field of the target and gives it a click
 * listener that forwards to onViewClicked. unbind clears the same seven fields, so those fields
 * hold views only between a bind and the next unbind. The field and method names in each
 * description string appear in the error ButterKnife reports when a view is absent.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused: each block finds the view, casts it to the field type through
   * castView and only then sets the listener, so a missing or wrongly typed view stops bind before
   * any later field is set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_password_back, "field 'modifyPasswordBack' and method 'onViewClicked'");
    target.modifyPasswordBack = finder.castView(view, R.id.modify_password_back, "field 'modifyPasswordBack'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt' and method 'onViewClicked'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode' and method 'onViewClicked'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onViewClicked'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword' and method 'onViewClicked'");
    target.etRepeatPassword = finder.castView(view, R.id.et_repeat_password, "field 'etRepeatPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = finder.castView(view, R.id.rl_modify, "field 'rlModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.modifyPasswordBack = null;
    target.userAccountEt = null;
    target.etSecurityCode = null;
    target.securityCode = null;
    target.etNewPassword = null;
    target.etRepeatPassword = null;
    target.rlModify = null;
  }
}
