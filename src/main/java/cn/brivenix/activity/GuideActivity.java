package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brivenix.R;

/**
 * First-run guide. Its start button stores "isShow" so SplashActivity skips this page from then on.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getSharedPreferences("isShow", MODE_PRIVATE).edit().putBoolean("isShow", true).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
