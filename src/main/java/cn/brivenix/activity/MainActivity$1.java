package cn.brivenix.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens AuthenticationActivity from the popup button. The popup itself stays open.
 */
class MainActivity$1 implements View.OnClickListener {
    final MainActivity activity;
    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        activity.startActivity(intent);
    }
}
