/*
 * Restores a saved session: the stored token goes into BaseService, NetReq checks it with the
 * server, and success stores the user record, the returned token and the logged-in flag.
 */
package cn.brivenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.brivenix.activity.LoginActivity;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

/**
 * Logs in with the token stored in prefs "token". A token the server refuses (result code 1001) is
 * cleared and LoginActivity opens, whose Back then returns to MainActivity.
 */
public class LoginByTokenUtils {

    public void loginByToken(final Activity activity) {
        final SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        // No saved token means no request at all.
        if ("".equals(token)) {
            return;
        }
        // Set first because NetReq's send adds BaseService's token to the request body.
        BaseService.getInstance().token = token;
        GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
        // NetReq parses the reply into param.data's class, so this must be set before the request.
        param.data = new LoginByPhoneVo();
        new NetReq(activity).request(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
            @Override
            public void onSuccess(GetCustInfoByTokenParam param) {
                LoginByPhoneVo.Body body = param.data.body;
                BaseService.getInstance().userInfo = body;
                BaseService.getInstance().token = body.token;
                BaseService.getInstance().isLogin = true;
                // Saved so that the next start logs in with the new token.
                sp.edit().putString("token", body.token).apply();
            }

            @Override
            public void onFailure(Response response) {
                // Keeps the toast; a failed connection arrives as code -1, which leaves the stored
                // token in place.
                super.onFailure(response);
                if ("1001".equals(response.resultCode)) {
                    sp.edit().putString("token", "").apply();
                    BaseService.getInstance().backToMain = 1;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
    }
}
