/*
 * Confirmation screen shown after a loan submit. It sets the title, then counts down once per
 * second through CountdownHandler and opens MainActivity in a new, cleared task when the count
 * reaches zero. Back key presses are swallowed, so the countdown is the way out.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.brivenix.R;

public class SuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    TextView  timeView;
    /**
     * Seconds left; CountdownHandler shows and decrements it on each tick.
     */
    int countdown=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submitsuccess);
        initViews();
    }

    private void initViews() {
        titleView=(TextView) findViewById(R.id._title_et);
        titleView.setText("借款成功");
        timeView=(TextView)findViewById(R.id.time_tv);
        // Starts the countdown; CountdownHandler reposts itself every second.
        handler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._title_left:
                onBackPressed();
                overridePendingTransition(R.anim.donot_move,R.anim.slide_out_from_right);
                break;

            default:
                break;
        }
    }

    // consumes every key press, so back does nothing here
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
        }

        return true;
    }

    /**
     * Field initializers run before onCreate, so the handler exists when initViews posts the first
     * tick.
     */
    Handler handler= new CountdownHandler(this);

    static class CountdownHandler extends Handler {
        final SuccessActivity activity;
        CountdownHandler(SuccessActivity activity) {
            this.activity=activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if(activity.countdown>0){
                activity.timeView.setText(activity.countdown+"秒后自动跳转回首页");
                activity.countdown--;
                if(activity.countdown==0){
                    // NEW_TASK with CLEAR_TASK removes this screen and the ones beneath it from
                    // the task, so back cannot return to them.
                    Intent it=new Intent(activity,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(it);
                }
                activity.handler.sendEmptyMessageDelayed(1,1000);
            }
        }
    }
}
