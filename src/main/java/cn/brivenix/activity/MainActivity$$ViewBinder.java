/*
 * Connects MainActivity's @Bind fields and its click handler to the layout. bind looks up each
 * view by ID, casts it to the field's type and assigns it. The three tab containers also get
 * listeners that forward to onViewClicked, while the icon and label views only receive field
 * assignments. unbind sets every field back to null.
 */
package cn.brivenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class MainActivity$$ViewBinder<T extends cn.brivenix.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is absent from the layout, so
    // a renamed or removed view shows up at bind time and not as a later null.
    view = finder.findRequiredView(source, R.id.rl_home_fragment, "field 'rlHomeFragment' and method 'onViewClicked'");
    target.rlHomeFragment = (RelativeLayout) finder.castView(view, R.id.rl_home_fragment, "field 'rlHomeFragment'");
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_fragment, "field 'rlMyFragment' and method 'onViewClicked'");
    target.rlMyFragment = (RelativeLayout) finder.castView(view, R.id.rl_my_fragment, "field 'rlMyFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hk_fragment, "field 'rlHkFragment' and method 'onViewClicked'");
    target.rlHkFragment = (RelativeLayout) finder.castView(view, R.id.rl_hk_fragment, "field 'rlHkFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = (ImageView) finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = (TextView) finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'");
    target.ivMy = (ImageView) finder.castView(view, R.id.iv_my, "field 'ivMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = (TextView) finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view = finder.findRequiredView(source, R.id.iv_hk, "field 'ivHk'");
    target.ivHk = (ImageView) finder.castView(view, R.id.iv_hk, "field 'ivHk'");
    view = finder.findRequiredView(source, R.id.tv_hk, "field 'tvHk'");
    target.tvHk = (TextView) finder.castView(view, R.id.tv_hk, "field 'tvHk'");
  }

  /**
   * Nulling the fields releases the views, so the activity no longer keeps the old layout
   * reachable through them.
   */
  @Override public void unbind(T target) {
    target.rlHomeFragment = null;
    target.rlMyFragment = null;
    target.rlHkFragment = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivMy = null;
    target.tvMy = null;
    target.ivHk = null;
    target.tvHk = null;
  }
}
