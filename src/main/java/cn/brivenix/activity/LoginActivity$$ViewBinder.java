/*
 * Looks up eleven views of LoginActivity in source and stores them in fields. Of these, only
 * register_tv, forget_password_tv and user_login_tv get the shared debounced listener that calls
 * onViewClicked. The input fields and the layout containers are bound without listeners. unbind
 * clears all eleven fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds every @Bind field of LoginActivity; every @OnClick id shares one debounced listener that
 * forwards to onViewClicked.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single listener object is reused for the three clickable views, so onViewClicked must
    // branch on the view passed in.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // The account and password input views are bound as fields only, so reading their text is up
    // to LoginActivity.
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view = finder.findRequiredView(source, R.id.user_account_ll, "field 'userAccountLl'");
    target.userAccountLl = finder.castView(view, R.id.user_account_ll, "field 'userAccountLl'");
    view = finder.findRequiredView(source, R.id.user_password, "field 'userPassword'");
    target.userPassword = finder.castView(view, R.id.user_password, "field 'userPassword'");
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'userPasswordEt'");
    target.userPasswordEt = finder.castView(view, R.id.user_password_et, "field 'userPasswordEt'");
    view = finder.findRequiredView(source, R.id.user_password_ll, "field 'userPasswordLl'");
    target.userPasswordLl = finder.castView(view, R.id.user_password_ll, "field 'userPasswordLl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    // Register link: the listener is set right after the lookup, because view is reassigned by the
    // next lookup.
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
    target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
    // Forgot-password link, clickable.
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
    view.setOnClickListener(click);
    // Login button, the last clickable view and the last lookup.
    view = finder.findRequiredView(source, R.id.user_login_tv, "field 'userLoginTv' and method 'onViewClicked'");
    target.userLoginTv = finder.castView(view, R.id.user_login_tv, "field 'userLoginTv'");
    view.setOnClickListener(click);
  }

  /**
   * Clears every field bound above. Adding a binding in bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.userAccount = null;
    target.userAccountEt = null;
    target.userAccountLl = null;
    target.userPassword = null;
    target.userPasswordEt = null;
    target.userPasswordLl = null;
    target.line1 = null;
    target.registerTv = null;
    target.loginLl = null;
    target.forgetPasswordTv = null;
    target.userLoginTv = null;
  }
}
