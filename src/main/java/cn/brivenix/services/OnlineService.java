package cn.brivenix.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.brivenix.R;

/**
 * Online customer service: its page (setting online_service_url) opens in the browser.
 */
public class OnlineService {

    /** The callers pass null for the customer's id, name and phone; the page does not take them. */
    public void open(Context context, String userId, String userName, String phone) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.online_service_url)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
