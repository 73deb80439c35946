/*
 * Connects MySetActivity's annotated fields to views in its layout and routes row clicks to its
 * onViewClicked. bind looks up each required view by id, casts it into the matching target field,
 * and gives clickable views a debouncing listener that passes the clicked view on, so
 * onViewClicked can switch on its id. unbind nulls the same seven fields, so the activity no
 * longer holds the views.
 */
package cn.brivenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class MySetActivity$$ViewBinder<T extends MySetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method so that a missing id fails with a readable
    // message; the view is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.my_set_back, "field 'mySetBack' and method 'onViewClicked'");
    target.mySetBack = finder.castView(view, R.id.my_set_back, "field 'mySetBack'");
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so rapid taps do not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache size label gets no listener because onViewClicked's id list does not include it.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onViewClicked'");
    target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_log_out, "field 'rlLogOut' and method 'onViewClicked'");
    target.rlLogOut = finder.castView(view, R.id.rl_log_out, "field 'rlLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_common_problem, "field 'rlCommonProblem' and method 'onViewClicked'");
    target.rlCommonProblem = finder.castView(view, R.id.rl_common_problem, "field 'rlCommonProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, including the label that has no listener.
   */
  @Override public void unbind(T target) {
    target.mySetBack = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlFeedback = null;
    target.rlModifyPassword = null;
    target.rlLogOut = null;
    target.rlCommonProblem = null;
  }
}
