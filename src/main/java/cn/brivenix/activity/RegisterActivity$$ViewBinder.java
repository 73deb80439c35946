/*
 * Connects a RegisterActivity's view fields to its inflated layout and routes its taps. bind looks
 * up each of nineteen ids in source, casts the view to the field's type and stores it on the
 * target. For the eight views that react to taps, it also installs a listener that forwards to
 * target.onViewClicked, where one switch on the view id decides what happens. unbind later clears
 * the same nineteen fields. bind needs the layout already set, because every lookup is required.
 */
package cn.brivenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * T is bounded by RegisterActivity, so the forwarded onViewClicked call and the package-private
 * field writes compile for any subclass too.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are fetched in a fixed order. The first id missing from source makes findRequiredView
   * throw, and the string passed with it names the field and method in that error. Fields later in
   * the order stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, here ImageView, and fails
    // with the description if it differs.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a further click that arrives in the same frame, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here calls the same method, and onViewClicked tells them apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling, such as this title container, are only stored on the target.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt' and method 'onViewClicked'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_account_ll, "field 'userAccountLl'");
    target.userAccountLl = finder.castView(view, R.id.user_account_ll, "field 'userAccountLl'");
    view = finder.findRequiredView(source, R.id.security_code_ll, "field 'securityCodeLl'");
    target.securityCodeLl = finder.castView(view, R.id.security_code_ll, "field 'securityCodeLl'");
    view = finder.findRequiredView(source, R.id.user_password, "field 'userPassword'");
    target.userPassword = finder.castView(view, R.id.user_password, "field 'userPassword'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPassword'");
    target.repeatPassword = finder.castView(view, R.id.repeat_password, "field 'repeatPassword'");
    view = finder.findRequiredView(source, R.id.repeat_password_ll, "field 'repeatPasswordLl'");
    target.repeatPasswordLl = finder.castView(view, R.id.repeat_password_ll, "field 'repeatPasswordLl'");
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
    target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_l1, "field 'protocolL1'");
    target.protocolL1 = finder.castView(view, R.id.protocol_l1, "field 'protocolL1'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_ll, "field 'registerLl'");
    target.registerLl = finder.castView(view, R.id.register_ll, "field 'registerLl'");
    view = finder.findRequiredView(source, R.id.security_code_im, "field 'securityCodeIm'");
    target.securityCodeIm = finder.castView(view, R.id.security_code_im, "field 'securityCodeIm'");
    view = finder.findRequiredView(source, R.id.security_code_et, "field 'securityCodeEt' and method 'onViewClicked'");
    target.securityCodeEt = finder.castView(view, R.id.security_code_et, "field 'securityCodeEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // security_code is the send-code TextView. Its clicks go through the same forwarding, and the
    // activity's countdown rewrites its text.
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'userPasswordEt' and method 'onViewClicked'");
    target.userPasswordEt = finder.castView(view, R.id.user_password_et, "field 'userPasswordEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.repeat_password_et, "field 'repeatPasswordEt' and method 'onViewClicked'");
    target.repeatPasswordEt = finder.castView(view, R.id.repeat_password_et, "field 'repeatPasswordEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled, so the target no longer references the views. The listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.userAccount = null;
    target.userAccountEt = null;
    target.userAccountLl = null;
    target.securityCodeLl = null;
    target.userPassword = null;
    target.repeatPassword = null;
    target.repeatPasswordLl = null;
    target.protocol = null;
    target.protocolTv = null;
    target.protocolL1 = null;
    target.register = null;
    target.registerLl = null;
    target.securityCodeIm = null;
    target.securityCodeEt = null;
    target.securityCode = null;
    target.userPasswordEt = null;
    target.repeatPasswordEt = null;
  }
}
