/*
 * Runs the settings screen: it shows and clears the external cache size, and opens the FAQ, the
 * online service or the password change, or logs out. onCreate binds the views and calls
 * refreshCacheSize, which reads the size through ClearCache only when external storage is mounted.
 * Clearing deletes the cache directory's contents recursively and then refreshes the label. Logout
 * wipes the token and user info in BaseService and the stored token preference, then closes the
 * screen. onResume also closes it when BaseService.shouldFinish is set.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.OnlineService;
import cn.brivenix.utils.ClearCache;

import java.io.File;

public class MySetActivity extends BaseActivity {

    @Bind(R.id.my_set_back)
    ImageView mySetBack;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_log_out)
    RelativeLayout rlLogOut;
    @Bind(R.id.rl_common_problem)
    RelativeLayout rlCommonProblem;

    /**
     * Starts empty, so the label is blank if storage is unmounted or the lookup throws; after that
     * it keeps the last successful value.
     */
    String cacheSize = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        ButterKnife.bind(this);
        refreshCacheSize();
    }

    @OnClick({R.id.my_set_back, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_modify_password, R.id.rl_log_out, R.id.rl_common_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_set_back:
                finish();
                break;
            case R.id.rl_clear_cache:
                // clearCache returns nothing, so this toast is shown whether or not anything was
                // deleted.
                clearCache(this);
                Toast.makeText(this, "清除成功", Toast.LENGTH_LONG).show();
                refreshCacheSize();
                break;
            case R.id.rl_common_problem:
                Intent intent2 = new Intent(this, RateInquiryActivity.class);
                // The "question" type makes RateInquiryActivity show its FAQ title and page.
                intent2.putExtra("type", "question");
                startActivity(intent2);
                break;
            case R.id.rl_feedback:
                new OnlineService().open(this,null,null,null);
                break;
            case R.id.rl_modify_password:
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_log_out:
                // Both the in-memory session and the persisted token are cleared. The saved value
                // becomes an empty string rather than being removed, and apply writes it
                // asynchronously.
                BaseService.getInstance().token = "";
                BaseService.getInstance().userInfo = null;
                SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("token", "");
                editor.apply();
                finish();
                break;
        }
    }

    public void clearCache(Context context) {
        // When external storage is not mounted, deletion is skipped entirely.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteFiles(context.getExternalCacheDir());
        }
    }

    public void refreshCacheSize() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // An exception here is only logged, and the previous cacheSize stays on screen.
                cacheSize = ClearCache.getCacheSize(getExternalCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvCacheSize.setText(cacheSize);
    }

    /**
     * Deletes every entry. A subdirectory is emptied first, since File.delete() fails on a
     * non-empty one.
     */
    private void deleteFiles(File cacheDir) {
        // Each child is recursed into before its own delete, so directories are emptied bottom-up.
        // The directory passed in is emptied but never deleted itself. A plain file fails the
        // isDirectory check and is left to the caller's delete.
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
            for (File item : cacheDir.listFiles()) {
                deleteFiles(item);
                item.delete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset right after use, so it triggers a single finish.
        if (BaseService.getInstance().shouldFinish) {
            finish();
            BaseService.getInstance().shouldFinish = false;
        }
    }
}
