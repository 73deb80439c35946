package cn.brivenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.bean.SystemNotify;

import java.util.List;

/**
 * Notice list: a row shows title, content and date; its click opens the screen the notice's app
 * URL names. The caller calls notifyDataSetChanged after addData and clearData.
 */
public class SystemNotifyAdapter extends RecyclerView.Adapter {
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
        // The only anonymous class here, so javac names it $1 and $2 stays free for the listener.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_notify, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemNotify notify = items.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.notify_title)).setText(notify.getTitle());
        ((TextView) v.findViewById(R.id.notify_content)).setText(notify.getContent());
        ((TextView) v.findViewById(R.id.notify_date)).setText(notify.getDate());
        v.setOnClickListener(new SystemNotifyAdapter$2(this, notify));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
