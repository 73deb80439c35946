/*
 * Binds the notification screen's views onto a SystemNotifyActivity. bind looks up each view by id
 * in the given source, casts it to the field's type and stores it on the target, and unbind clears
 * those fields again. The back button, the empty-state image and its container all forward taps to
 * the target's onViewClicked, while the list only gets its field set.
 */
package cn.brivenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;
import cn.brivenix.view.PullLoadMoreRecyclerView;

public class SystemNotifyActivity$$ViewBinder<T extends SystemNotifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these views must exist in it.
        view = finder.findRequiredView(source, R.id.system_notify_back, "field 'systemNotifyBack' and method 'onViewClicked'");
        target.systemNotifyBack = finder.castView(view, R.id.system_notify_back, "field 'systemNotifyBack'");
        // The debouncing listener drops taps that arrive right after one it has just passed on, so
        // a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_message, "field 'noMessage' and method 'onViewClicked'");
        target.noMessage = finder.castView(view, R.id.no_message, "field 'noMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_message_rl, "field 'noMessageRl' and method 'onViewClicked'");
        target.noMessageRl = finder.castView(view, R.id.no_message_rl, "field 'noMessageRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'");
        target.systemNotifyRecyclerview = finder.castView(view, R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be collected even while the activity object lives on.
        target.systemNotifyBack = null;
        target.noMessage = null;
        target.noMessageRl = null;
        target.systemNotifyRecyclerview = null;
    }
}
