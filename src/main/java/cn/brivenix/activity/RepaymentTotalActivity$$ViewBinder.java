/*
 * Connects RepaymentTotalActivity's eight view fields to its layout and forwards clicks on back
 * and no_loan_rl to onViewClicked; the other six views are only looked up and cast. bind must run
 * after the layout is set, because every lookup is required. unbind nulls the same eight fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Bound to RepaymentTotalActivity so bind can assign its package-private fields.
 */
public class RepaymentTotalActivity$$ViewBinder<T extends RepaymentTotalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six ids get no listener, because onViewClicked's @OnClick covers only back and
    // no_loan_rl.
    view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.repay_date, "field 'repayDate'");
    target.repayDate = finder.castView(view, R.id.repay_date, "field 'repayDate'");
    view = finder.findRequiredView(source, R.id.borrow_num, "field 'borrowNum'");
    target.borrowNum = finder.castView(view, R.id.borrow_num, "field 'borrowNum'");
    view = finder.findRequiredView(source, R.id.delay_num, "field 'delayNum'");
    target.delayNum = finder.castView(view, R.id.delay_num, "field 'delayNum'");
    view = finder.findRequiredView(source, R.id.lv_repay, "field 'lvRepay'");
    target.lvRepay = finder.castView(view, R.id.lv_repay, "field 'lvRepay'");
    view = finder.findRequiredView(source, R.id.no_loan, "field 'noLoan'");
    target.noLoan = finder.castView(view, R.id.no_loan, "field 'noLoan'");
    view = finder.findRequiredView(source, R.id.no_loan_rl, "field 'noLoanRl' and method 'onViewClicked'");
    target.noLoanRl = finder.castView(view, R.id.no_loan_rl, "field 'noLoanRl'");
    // Debounced like back, so a rapid double tap on the empty-state panel reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the view references; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.borrowMoney = null;
    target.repayDate = null;
    target.borrowNum = null;
    target.delayNum = null;
    target.lvRepay = null;
    target.noLoan = null;
    target.noLoanRl = null;
  }
}
