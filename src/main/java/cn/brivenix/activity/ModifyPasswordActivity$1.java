package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

/**
 * Success callback for modifyCustPassword. It shows a toast, drops the local session and closes
 * the screen.
 */
class ModifyPasswordActivity$1 extends NetReq.NetCall {
    final ModifyPasswordActivity activity;
    ModifyPasswordActivity$1(ModifyPasswordActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onSuccess(BaseParam baseParam) {
        Toast.makeText(activity.getBaseContext(), "修改成功", Toast.LENGTH_LONG).show();
        // 清除已登陆信息
        BaseService.getInstance().shouldFinish = true;
        // With userInfo null, MainActivity sends the hk entry to LoginActivity until the next
        // login.
        BaseService.getInstance().token = "";
        BaseService.getInstance().userInfo = null;
        SharedPreferences sp;
        sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // This overwrites the token that LoginActivity$1 saved under the same file and key.
        editor.putString("token", "");
        editor.apply();
        activity.finish();
    }
}
