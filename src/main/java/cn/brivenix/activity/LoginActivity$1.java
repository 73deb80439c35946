package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.utils.Logs;

/**
 * Handles the login result for LoginActivity. It stores the body as the current user, marks the
 * session logged in, saves the token, then closes the screen.
 */
class LoginActivity$1 extends Handler {
    final LoginActivity activity;
    LoginActivity$1(LoginActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 (loginType) is processed. Any other message is ignored.
        if( msg.what==1) {
            //处理登陆结果
            LoginByPhoneVo.Body vo = (LoginByPhoneVo.Body) msg.obj;
            BaseService.getInstance().userInfo = vo;
            BaseService.getInstance().token = vo.token;
            BaseService.getInstance().isLogin = true;
            Logs.logDebug("rtyyyyyy", "------"+vo.custId);
            SharedPreferences sp;
            sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // ModifyPasswordActivity$1 overwrites this same file and key after a password change.
            editor.putString("token", vo.token);
            editor.apply();
            activity.finish();
        }
    }
}
