/*
 * Connects the loan detail screen's layout to BMdetailActivity. bind looks up each of twenty
 * required views in the source by id, casts it into the activity field of the same role, and for
 * twelve of them sets a numbered listener object that forwards clicks to the activity's single
 * onViewClicked. unbind clears the twenty fields again. bind has to run after the layout is
 * inflated, because every lookup is required and the first missing id stops the binding.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brivenix.R;

public class BMdetailActivity$$ViewBinder<T extends BMdetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the binding in the error ButterKnife raises when the id
    // is absent or the cast fails; such an error aborts every binding after it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is set after the cast, so a view that fails the cast never gets one; views
    // without a listener line, such as title, are bound as fields only.
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money_ic, "field 'moneyIc'");
    target.moneyIc = finder.castView(view, R.id.money_ic, "field 'moneyIc'");
    view = finder.findRequiredView(source, R.id.money_sign, "field 'moneySign'");
    target.moneySign = finder.castView(view, R.id.money_sign, "field 'moneySign'");
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'tvMoneySum' and method 'onViewClicked'");
    target.tvMoneySum = finder.castView(view, R.id.tv_money_sum, "field 'tvMoneySum'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.borrow_info_Rl, "field 'borrowInfoRl'");
    target.borrowInfoRl = finder.castView(view, R.id.borrow_info_Rl, "field 'borrowInfoRl'");
    view = finder.findRequiredView(source, R.id.tv_fixed_period, "field 'tvFixedPeriod' and method 'onViewClicked'");
    target.tvFixedPeriod = finder.castView(view, R.id.tv_fixed_period, "field 'tvFixedPeriod'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge' and method 'onViewClicked'");
    target.tvServiceCharge = finder.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.tv_borrowing_state, "field 'tvBorrowingState' and method 'onViewClicked'");
    target.tvBorrowingState = finder.castView(view, R.id.tv_borrowing_state, "field 'tvBorrowingState'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.tv_application_time, "field 'tvApplicationTime' and method 'onViewClicked'");
    target.tvApplicationTime = finder.castView(view, R.id.tv_application_time, "field 'tvApplicationTime'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.tv_lending_time, "field 'tvLendingTime' and method 'onViewClicked'");
    target.tvLendingTime = finder.castView(view, R.id.tv_lending_time, "field 'tvLendingTime'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, R.id.borrow_info_ll, "field 'borrowInfoLl'");
    target.borrowInfoLl = finder.castView(view, R.id.borrow_info_ll, "field 'borrowInfoLl'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.lv_late_fee, "field 'lvLateFee'");
    target.lvLateFee = finder.castView(view, R.id.lv_late_fee, "field 'lvLateFee'");
    view = finder.findRequiredView(source, R.id.tv_immediate_repayment, "field 'tvImmediateRepayment' and method 'onViewClicked'");
    target.tvImmediateRepayment = finder.castView(view, R.id.tv_immediate_repayment, "field 'tvImmediateRepayment'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$8(this, target));
    view = finder.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    target.tvRenew = finder.castView(view, R.id.tv_renew, "field 'tvRenew'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$9(this, target));
    view = finder.findRequiredView(source, R.id.no_lisi_data, "field 'noLisiData' and method 'onViewClicked'");
    target.noLisiData = finder.castView(view, R.id.no_lisi_data, "field 'noLisiData'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$10(this, target));
    view = finder.findRequiredView(source, R.id.tv_late_fee, "field 'tvLateFee'");
    target.tvLateFee = finder.castView(view, R.id.tv_late_fee, "field 'tvLateFee'");
    view = finder.findRequiredView(source, R.id.what_sign, "field 'whatSign' and method 'onViewClicked'");
    target.whatSign = finder.castView(view, R.id.what_sign, "field 'whatSign'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$11(this, target));
    view = finder.findRequiredView(source, R.id.epayment_or_renew, "field 'epaymentOrRenew' and method 'onViewClicked'");
    target.epaymentOrRenew = finder.castView(view, R.id.epayment_or_renew, "field 'epaymentOrRenew'");
    view.setOnClickListener(new BMdetailActivity$$ViewBinder$12(this, target));
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views, and after
   * this call the activity must not read these fields.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.moneyIc = null;
    target.moneySign = null;
    target.tvMoneySum = null;
    target.borrowInfoRl = null;
    target.tvFixedPeriod = null;
    target.tvServiceCharge = null;
    target.tvBorrowingState = null;
    target.tvApplicationTime = null;
    target.tvLendingTime = null;
    target.borrowInfoLl = null;
    target.line2 = null;
    target.lvLateFee = null;
    target.tvImmediateRepayment = null;
    target.tvRenew = null;
    target.noLisiData = null;
    target.tvLateFee = null;
    target.whatSign = null;
    target.epaymentOrRenew = null;
  }
}
