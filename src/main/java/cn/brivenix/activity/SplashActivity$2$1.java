package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

/**
 * Token login result. A body replaces the cached customer and token and stores the token under
 * "token"; without a body both are left as they were. Success leaves the splash after 2 s, failure
 * at once.
 */
class SplashActivity$2$1 extends NetReq.NetCall<GetCustInfoByTokenParam>{
    final SplashActivity$2 parent;
    SplashActivity$2$1(SplashActivity$2 parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(GetCustInfoByTokenParam params) {
        if (((LoginByPhoneVo)(params.data)).body != null) {
            LoginByPhoneVo.Body body=((LoginByPhoneVo)(params.data)).body;
            BaseService.getInstance().userInfo = body;
            BaseService.getInstance().token = body.token;
            SharedPreferences sp = parent.activity.getSharedPreferences("token", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("token", body.token);
            editor.apply();
        }
        parent.activity.handler.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    public void onFailure(Response res) {
        super.onFailure(res);
        parent.activity.handler.sendEmptyMessage(0);
    }
}
