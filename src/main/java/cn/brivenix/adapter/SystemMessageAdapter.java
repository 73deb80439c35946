package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.bean.SystemNotify;

import java.util.List;

/**
 * SystemNotifyAdapter under a second name, with its own copy of the row click.
 */
public class SystemMessageAdapter extends SystemNotifyAdapter {
    public SystemMessageAdapter(Context context, List<SystemNotify> items) {
        super(context, items);
    }

    /**
     * Row click handler that opens a screen chosen by keywords in the notice's app URL.
     */
    static class NotifyClick implements View.OnClickListener {
        final SystemMessageAdapter adapter;
        final SystemNotify notify;

        NotifyClick(SystemMessageAdapter adapter, SystemNotify notify) {
            this.adapter = adapter;
            this.notify = notify;
        }

        @Override
        public void onClick(View view) {
            String jumppath = this.notify.getAppUrl();
            // Keywords are tested in the order auth.list, repay.list, go.index, and the first match
            // wins. A URL with none of them does nothing, and a null URL throws here.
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
