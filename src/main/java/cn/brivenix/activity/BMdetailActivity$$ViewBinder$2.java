/*
 * Routes a click on BMdetailActivity's tv_money_sum view into the same onViewClicked handler the
 * other bound views use. DebouncingOnClickListener filters repeat clicks before doClick runs.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for tv_money_sum that forwards the click to
 * BMdetailActivity.onViewClicked.
 */
class BMdetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final BMdetailActivity$$ViewBinder binder;
  final BMdetailActivity target;

  BMdetailActivity$$ViewBinder$2(BMdetailActivity$$ViewBinder binder, BMdetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view is passed through unchanged.
    this.target.onViewClicked(p0);
  }
}
