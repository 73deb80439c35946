package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivenix.data.param.CheckUpdateParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.CheckUpdateVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

/**
 * Update check result. needUpdate 1 shows the optional dialog and 2 the mandatory one; any other
 * value skips updating and tries the stored token.
 */
class SplashActivity$2 extends NetReq.NetCall<CheckUpdateParam>{
    final SplashActivity activity;
    final NetReq netReq;
    SplashActivity$2(SplashActivity activity,NetReq netReq){
        this.activity=activity;
        this.netReq=netReq;
    }
    @Override
    public void onSuccess(CheckUpdateParam pr) {
        CheckUpdateVo.Body body = ((CheckUpdateVo) pr.data).body;
        activity.updateUrl = body.updateUrl;
        activity.needUpdate = body.needUpdate;
        if (activity.needUpdate == 1) {
            activity.showUpdateDialog(body.updateNote);
        } else if(activity.needUpdate==2){
            activity.showMustUpdateDialog(body.updateNote);
        }else{
            SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
            // The token is set on BaseService before the customer fetch. Without a stored token,
            // the splash leaves after 2.5 s.
            String token = sp.getString("token", "");
            if (token != "") {
                GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
                BaseService.getInstance().token = token;
                param.data = new LoginByPhoneVo();
                netReq.request(param, new SplashActivity$2$1(this));
            } else {
                activity.handler.sendEmptyMessageDelayed(0, 2500);
            }
        }
    }
    @Override
    public void onFailure(Response res) {
        super.onFailure(res);
        // A failed check leaves the splash at once, without offering an update.
        activity.handler.sendEmptyMessage(0);
    }
}
