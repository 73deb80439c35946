/*
 * Looks up ten views of MyLoanActivity in source and stores them in fields. The shared debounced
 * listener goes only on relationship_one, relationship_two, loan_next and _title_left. The contact
 * and phone views and textView2 are bound without listeners. unbind nulls all ten fields.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds every @Bind field of MyLoanActivity; every @OnClick id shares one debounced listener that
 * forwards to onViewClicked.
 */
public class MyLoanActivity$$ViewBinder<T extends MyLoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One listener instance is shared by the four clickable views; onViewClicked must distinguish
    // them by the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    view = finder.findRequiredView(source, R.id.contacts_one, "field 'contactsOne'");
    target.contactsOne = finder.castView(view, R.id.contacts_one, "field 'contactsOne'");
    // The relationship views are clickable while the contact and phone views beside them are not.
    view = finder.findRequiredView(source, R.id.relationship_one, "field 'relationshipOne' and method 'onViewClicked'");
    target.relationshipOne = finder.castView(view, R.id.relationship_one, "field 'relationshipOne'");
    // Set immediately after the lookup, since view is overwritten by the following lookup.
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.phone_one, "field 'phoneOne'");
    target.phoneOne = finder.castView(view, R.id.phone_one, "field 'phoneOne'");
    view = finder.findRequiredView(source, R.id.contacts_two, "field 'contactsTwo'");
    target.contactsTwo = finder.castView(view, R.id.contacts_two, "field 'contactsTwo'");
    view = finder.findRequiredView(source, R.id.relationship_two, "field 'relationshipTwo' and method 'onViewClicked'");
    target.relationshipTwo = finder.castView(view, R.id.relationship_two, "field 'relationshipTwo'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.phone_two, "field 'phoneTwo'");
    target.phoneTwo = finder.castView(view, R.id.phone_two, "field 'phoneTwo'");
    // loan_next takes the shared listener as well.
    view = finder.findRequiredView(source, R.id.loan_next, "field 'loanNext' and method 'onViewClicked'");
    target.loanNext = finder.castView(view, R.id.loan_next, "field 'loanNext'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    // The title's left view is looked up after the title text here, but it is still clickable.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  /**
   * Must mirror bind field for field, or a removed binding keeps its view referenced.
   */
  @Override public void unbind(T target) {
    target.contactsOne = null;
    target.relationshipOne = null;
    target.phoneOne = null;
    target.contactsTwo = null;
    target.relationshipTwo = null;
    target.phoneTwo = null;
    target.loanNext = null;
    target.TitleEt = null;
    target.TitleLeft = null;
    target.textView2 = null;
  }
}
