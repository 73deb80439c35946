/*
 * Connects HomeFragment's annotated view fields and its click handler to the inflated layout. The
 * fragment's ButterKnife.bind call runs bind, which finds each view by id in the source, casts it
 * to its field's type and stores it on the target. Four views also get a click listener that
 * forwards to onViewClicked. ButterKnife.unbind runs unbind, which nulls the same sixteen fields,
 * so the fragment must not touch them after its view is destroyed.
 */
package cn.brivenix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup, and each listener is attached right after its
   * own lookup, so it is always set on the view just stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the description string when the id is absent
    // from source, so a missing view fails here at bind time and not later as a null field.
    view = finder.findRequiredView(source, R.id.system_notify_sign, "field 'systemNotifySign' and method 'onViewClicked'");
    target.systemNotifySign = finder.castView(view, R.id.system_notify_sign, "field 'systemNotifySign'");
    // The system notice icon, loan button, order row and repayment row all route to the same
    // onViewClicked, which switches on the view id. DebouncingOnClickListener drops a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, such as this one, are only looked up, cast and assigned.
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.position_txt, "field 'positionTxt'");
    target.positionTxt = finder.castView(view, R.id.position_txt, "field 'positionTxt'");
    view = finder.findRequiredView(source, R.id.borrowing_limit, "field 'borrowingLimit'");
    target.borrowingLimit = finder.castView(view, R.id.borrowing_limit, "field 'borrowingLimit'");
    view = finder.findRequiredView(source, R.id.borrowing_txt, "field 'borrowingTxt'");
    target.borrowingTxt = finder.castView(view, R.id.borrowing_txt, "field 'borrowingTxt'");
    view = finder.findRequiredView(source, R.id.borrow_limit_rl, "field 'borrowLimitRl'");
    target.borrowLimitRl = finder.castView(view, R.id.borrow_limit_rl, "field 'borrowLimitRl'");
    view = finder.findRequiredView(source, R.id.surplus_limit, "field 'surplusLimit'");
    target.surplusLimit = finder.castView(view, R.id.surplus_limit, "field 'surplusLimit'");
    view = finder.findRequiredView(source, R.id.surplus_txt, "field 'surplusTxt'");
    target.surplusTxt = finder.castView(view, R.id.surplus_txt, "field 'surplusTxt'");
    view = finder.findRequiredView(source, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
    target.surplusLimitRl = finder.castView(view, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
    view = finder.findRequiredView(source, R.id.loan_btn, "field 'loanBtn' and method 'onViewClicked'");
    target.loanBtn = finder.castView(view, R.id.loan_btn, "field 'loanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_order_rl, "field 'loanOrderRl' and method 'onViewClicked'");
    target.loanOrderRl = finder.castView(view, R.id.loan_order_rl, "field 'loanOrderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_rl, "field 'repaymentRl' and method 'onViewClicked'");
    target.repaymentRl = finder.castView(view, R.id.repayment_rl, "field 'repaymentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_image, "field 'phoneImage'");
    target.phoneImage = finder.castView(view, R.id.phone_image, "field 'phoneImage'");
    view = finder.findRequiredView(source, R.id.review_image, "field 'reviewImage'");
    target.reviewImage = finder.castView(view, R.id.review_image, "field 'reviewImage'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.system_notify_number, "field 'systemNotifyNumber'");
    target.systemNotifyNumber = finder.castView(view, R.id.system_notify_number, "field 'systemNotifyNumber'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, and the views
   * themselves are left to the fragment's destroyed layout.
   */
  @Override public void unbind(T target) {
    target.systemNotifySign = null;
    target.positionTv = null;
    target.positionTxt = null;
    target.borrowingLimit = null;
    target.borrowingTxt = null;
    target.borrowLimitRl = null;
    target.surplusLimit = null;
    target.surplusTxt = null;
    target.surplusLimitRl = null;
    target.loanBtn = null;
    target.loanOrderRl = null;
    target.repaymentRl = null;
    target.phoneImage = null;
    target.reviewImage = null;
    target.container = null;
    target.systemNotifyNumber = null;
  }
}
