package cn.brivenix.services.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brivenix.bean.SystemNotify;
import cn.brivenix.services.InitService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a pushed notice (action cn.brivenix.action.PUSH_NOTICE, String extras type, phone, title,
 * content, appUrl) and stores it as an unread SystemNotify dated now.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String appUrl = intent.getStringExtra("appUrl");
        SystemNotify notify = new SystemNotify(null, intent.getStringExtra("type"),
                intent.getStringExtra("phone"), intent.getStringExtra("title"),
                intent.getStringExtra("content"), appUrl == null ? "" : appUrl,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), "1");
        InitService.getInstance(context).getDaoSession().getSystemNotifyDao().insert(notify);
    }
}
