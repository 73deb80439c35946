package cn.brivenix.adapter;

import android.content.Context;

import cn.brivenix.bean.SystemNotify;

import java.util.List;

/**
 * The notice adapter under the name SystemMessageAdapter$2 refers to.
 */
public class SystemMessageAdapter extends SystemNotifyAdapter {
    public SystemMessageAdapter(Context context, List<SystemNotify> items) {
        super(context, items);
    }
}
