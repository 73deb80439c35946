package cn.brivenix.services.push;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivenix.services.BaseService;

import java.util.UUID;

/**
 * Push without a vendor SDK: the app keeps its own client id, and PushReceiver stores the notices.
 */
public class Push {

    /** The install's client id, made once and kept in prefs "push", key "clientId". */
    public static String getClientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String clientId = sp.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientId", clientId).apply();
        }
        return clientId;
    }

    public static void initPush(Context context) {
        BaseService.getInstance().clientId = getClientId(context);
    }
}
