/*
 * Looks up fourteen views of LoanNextActivity in source and stores each in its matching field.
 * Only _title_left, loannext and magfee_btn get the shared click listener, so the other views,
 * such as mannage_detial or the fee and interest texts, never reach onViewClicked. unbind clears
 * all fourteen fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds every @Bind field of LoanNextActivity; every @OnClick id shares one debounced listener that
 * forwards to onViewClicked.
 */
public class LoanNextActivity$$ViewBinder<T extends LoanNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single listener instance serves all three clickable views, so onViewClicked receives the
    // clicked view and must branch on it.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from this description string.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // Must follow its own lookup, since view is overwritten by every later findRequiredView.
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // weight_ruler is looked up and cast like the plain views; castView fails if the layout's view
    // is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.weight_ruler, "field 'weightRuler'");
    target.weightRuler = finder.castView(view, R.id.weight_ruler, "field 'weightRuler'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
    view = finder.findRequiredView(source, R.id.arrival_money, "field 'arrivalMoney'");
    target.arrivalMoney = finder.castView(view, R.id.arrival_money, "field 'arrivalMoney'");
    view = finder.findRequiredView(source, R.id.loanamount, "field 'loanamount'");
    target.loanamount = finder.castView(view, R.id.loanamount, "field 'loanamount'");
    // loannext is one of the clickable views, so it takes the listener right after its lookup.
    view = finder.findRequiredView(source, R.id.loannext, "field 'loannext' and method 'onViewClicked'");
    target.loannext = finder.castView(view, R.id.loannext, "field 'loannext'");
    view.setOnClickListener(click);
    // magfee_btn also takes the listener; the magfee_tv and magfee_txt views further down do not.
    view = finder.findRequiredView(source, R.id.magfee_btn, "field 'magfeeBtn' and method 'onViewClicked'");
    target.magfeeBtn = finder.castView(view, R.id.magfee_btn, "field 'magfeeBtn'");
    view.setOnClickListener(click);
    // The remaining lookups bind fields only, with no listener.
    view = finder.findRequiredView(source, R.id.mannage_detial, "field 'mannageDetial'");
    target.mannageDetial = finder.castView(view, R.id.mannage_detial, "field 'mannageDetial'");
    view = finder.findRequiredView(source, R.id.magfee_tv, "field 'magfeeTv'");
    target.magfeeTv = finder.castView(view, R.id.magfee_tv, "field 'magfeeTv'");
    view = finder.findRequiredView(source, R.id.interest_txt, "field 'interestTxt'");
    target.interestTxt = finder.castView(view, R.id.interest_txt, "field 'interestTxt'");
    view = finder.findRequiredView(source, R.id.magfee_txt, "field 'magfeeTxt'");
    target.magfeeTxt = finder.castView(view, R.id.magfee_txt, "field 'magfeeTxt'");
    view = finder.findRequiredView(source, R.id.interest_tv, "field 'interestTv'");
    target.interestTv = finder.castView(view, R.id.interest_tv, "field 'interestTv'");
  }

  /**
   * Nulls every field set in bind. A field added there needs its matching line here, or its view
   * stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.textView = null;
    target.weightRuler = null;
    target.bankCard = null;
    target.arrivalMoney = null;
    target.loanamount = null;
    target.loannext = null;
    target.magfeeBtn = null;
    target.mannageDetial = null;
    target.magfeeTv = null;
    target.interestTxt = null;
    target.magfeeTxt = null;
    target.interestTv = null;
  }
}
