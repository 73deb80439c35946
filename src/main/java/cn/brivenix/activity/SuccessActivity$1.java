package cn.brivenix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

 /**
  * Each tick shows the seconds left and then decrements countdown. At 0 it opens MainActivity in a
  * cleared task. One more message is still posted, but it does nothing once countdown is 0.
  */
 class SuccessActivity$1 extends Handler {
     final SuccessActivity activity;
    SuccessActivity$1(SuccessActivity activity) {
        this.activity=activity;
    }

     @Override
     public void handleMessage(Message msg) {
        if(activity.countdown>0){
            activity.timeView.setText(activity.countdown+"秒后自动跳转回首页");
            activity.countdown--;
            if(activity.countdown==0){
                Intent it=new Intent(activity,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(it);
            }
            activity.handler.sendEmptyMessageDelayed(1,1000);
        }


    }
}
