/*
 * Shows notices as rows and, on a row click, opens a screen picked by substrings of the notice's
 * app URL. The adapter keeps the list reference it is given, so addData and clearData change the
 * caller's list too. The RecyclerView only sees those changes once notifyDataSetChanged is called.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.bean.SystemNotify;

import java.util.List;

/**
 * Notice list: a row shows title, content and date; its click opens the screen the notice's app
 * URL names. The caller calls notifyDataSetChanged after addData and clearData.
 */
public class SystemNotifyAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so that NotifyClick can start activities through the adapter's context.
     */
    Context context;
    private List<SystemNotify> items;

    public SystemNotifyAdapter(Context context, List<SystemNotify> items) {
        this.context = context;
        this.items = items;
    }

    public void addData(List<SystemNotify> list) {
        items.addAll(list);
    }

    public void clearData() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the holder
        // keeps no view references.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_notify, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemNotify notify = items.get(position);
        // The three TextViews are looked up again on every bind, because the holder caches none of
        // them.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.notify_title)).setText(notify.getTitle());
        ((TextView) v.findViewById(R.id.notify_content)).setText(notify.getContent());
        ((TextView) v.findViewById(R.id.notify_date)).setText(notify.getDate());
        // A new listener replaces the one from the row's previous notice, so a recycled row opens
        // the notice it now shows.
        v.setOnClickListener(new NotifyClick(this, notify));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NotifyClick implements View.OnClickListener {
        final SystemNotifyAdapter adapter;
        final SystemNotify notify;

        NotifyClick(SystemNotifyAdapter adapter, SystemNotify notify) {
            this.adapter = adapter;
            this.notify = notify;
        }

        @Override
        public void onClick(View view) {
            String jumppath = this.notify.getAppUrl();
            // Checks run in this order: a URL containing both "auth.list" and "repay.list" opens
            // AuthenticationActivity. A URL matching none of the three starts nothing.
            if (jumppath.contains("auth.list") || jumppath.contains("repay.list") || jumppath.contains("go.index")) {
                Intent intent = new Intent();
                if (jumppath.contains("auth.list")) {
                    intent.setClass(this.adapter.context, AuthenticationActivity.class);
                } else if (jumppath.contains("repay.list")) {
                    intent.setClass(this.adapter.context, RepaymentTotalActivity.class);
                } else if (jumppath.contains("go.index")) {
                    intent.setClass(this.adapter.context, MainActivity.class);
                }
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
