/*
 * Connects RepaymentActivity's view fields to the inflated layout and sends clicks back to it.
 * bind runs after the content view is set. For each id it finds the view, casts it to the field's
 * type and stores it on the target. For every id except title it then attaches a listener that
 * calls target.onViewClicked with the clicked view, and that method tells controls apart by id.
 * unbind clears the same eleven fields. The one local view variable is reused, so each listener
 * must be attached before the next lookup replaces it.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * T is bounded by RepaymentActivity so bind and unbind can write that class's package-private
 * fields directly.
 */
public class RepaymentActivity$$ViewBinder<T extends RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field and method in that failure, so a renamed field or id means changing these strings,
    // the annotations and the layout together.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a repeat click that lands before the reset posted by the
    // previous click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title only gets a field and no listener, because its id is absent from onViewClicked's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fixed_cycle, "field 'fixedCycle' and method 'onViewClicked'");
    target.fixedCycle = finder.castView(view, R.id.fixed_cycle, "field 'fixedCycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commission, "field 'commission' and method 'onViewClicked'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney' and method 'onViewClicked'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'payTotalMoney' and method 'onViewClicked'");
    target.payTotalMoney = finder.castView(view, R.id.pay_total_money, "field 'payTotalMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_repayment, "field 'sureRepayment' and method 'onViewClicked'");
    target.sureRepayment = finder.castView(view, R.id.sure_repayment, "field 'sureRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_lianlian, "field 'payLianlian' and method 'onViewClicked'");
    target.payLianlian = finder.castView(view, R.id.pay_lianlian, "field 'payLianlian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_Alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = finder.castView(view, R.id.pay_Alipay, "field 'payAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_lianlian_rl, "field 'payLianlianRl' and method 'onViewClicked'");
    target.payLianlianRl = finder.castView(view, R.id.pay_lianlian_rl, "field 'payLianlianRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_Alipay_rl, "field 'payAlipayRl' and method 'onViewClicked'");
    target.payAlipayRl = finder.castView(view, R.id.pay_Alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity keeps no view references afterwards; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.fixedCycle = null;
    target.commission = null;
    target.paymentMoney = null;
    target.payTotalMoney = null;
    target.sureRepayment = null;
    target.payLianlian = null;
    target.payAlipay = null;
    target.payLianlianRl = null;
    target.payAlipayRl = null;
  }
}
