package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * Routes by message code. Every case first clears "isUpdate", so the next launch checks for
 * updates again.
 */
class SplashActivity$1 extends Handler {
    final SplashActivity activity;

    SplashActivity$1(SplashActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg ) {
        switch (msg.what) {
            case 0:
                SharedPreferences sp = activity.getSharedPreferences("isShow", Context.MODE_PRIVATE);
                SharedPreferences spss = activity.getSharedPreferences("isUpdate", Context.MODE_PRIVATE);
                // An "isShow" value of true goes to MainActivity; false or absent goes to
                // GuideActivity. The splash finishes either way.
                boolean isShow = sp.getBoolean("isShow", false);
                SharedPreferences.Editor editors = spss.edit();
                editors.putBoolean("isUpdate", false);
                editors.apply();
                if (isShow) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, GuideActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 1:
                SharedPreferences sps = activity.getSharedPreferences("isUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sps.edit();
                editor.putBoolean("isUpdate", false);
                editor.apply();
                activity.installApk();
                break;
            case 2:
                SharedPreferences spa = activity.getSharedPreferences("isUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editora = spa.edit();
                editora.putBoolean("isUpdate", false);
                editora.apply();
                activity.onDownloadFailed();
                break;
            default:
                break;
        }
    }
}
