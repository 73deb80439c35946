package cn.brivenix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.brivenix.R;

/**
 * Shown after a loan submit. It counts down 3 s and then opens MainActivity in a cleared task.
 */
public class SuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    TextView  timeView;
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
        // Starts the countdown; SuccessActivity$1 reposts itself every second.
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

    Handler handler= new SuccessActivity$1(this);

}
