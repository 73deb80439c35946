package cn.brivenix.adapter;

import android.content.Context;

import cn.brivenix.bean.SystemNotify;

import java.util.List;

/**
 * SystemNotifyAdapter under a second name; its rows click through the inherited NotifyClick.
 */
public class SystemMessageAdapter extends SystemNotifyAdapter {
    public SystemMessageAdapter(Context context, List<SystemNotify> items) {
        super(context, items);
    }
}
