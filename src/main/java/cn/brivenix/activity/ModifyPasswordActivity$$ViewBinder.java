/*
 * Connects ModifyPasswordActivity's @Bind fields and its click handler to the layout. bind finds
 * and casts each view by ID and gives the back icon and the submit container listeners that
 * forward to onViewClicked. unbind nulls all five fields.
 */
package cn.brivenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class ModifyPasswordActivity$$ViewBinder<T extends cn.brivenix.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.modify_password_back, "field 'modifyPasswordBack' and method 'onViewClicked'");
    target.modifyPasswordBack = (ImageView) finder.castView(view, R.id.modify_password_back, "field 'modifyPasswordBack'");
    // Forwarding is debounced, so a quick double tap on back or submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password fields are only assigned; their text is read when the submit container is
    // clicked.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (EditText) finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (EditText) finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'");
    target.etRepeatPassword = (EditText) finder.castView(view, R.id.et_repeat_password, "field 'etRepeatPassword'");
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = (RelativeLayout) finder.castView(view, R.id.rl_modify, "field 'rlModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references so the discarded views are not kept reachable from the activity.
   */
  @Override public void unbind(T target) {
    target.modifyPasswordBack = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRepeatPassword = null;
    target.rlModify = null;
  }
}
