package cn.brivenix.adapter;

import android.content.Intent;
import android.view.View;

import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.bean.SystemNotify;

/**
 * Row click handler for the notice list. The target screen depends on keywords in the notice's app
 * URL.
 */
class SystemNotifyAdapter$2 implements View.OnClickListener {
    final SystemNotifyAdapter adapter;
    final SystemNotify notify;

    SystemNotifyAdapter$2(SystemNotifyAdapter adapter, SystemNotify notify) {
        this.adapter = adapter;
        this.notify = notify;
    }

    @Override
    public void onClick(View view) {
        String jumppath = this.notify.getAppUrl();
        // auth.list is checked first, then repay.list, then go.index. A URL containing none starts
        // nothing, and a null URL throws.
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
