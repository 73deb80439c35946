/*
 * Base for the app's activities. On creation each one records itself as BaseService's
 * currentActivity. It offers shared helpers: toasts, a queue of checked messages, runtime
 * permission requests through AndPermission, full-screen popups, window dimming and a one-second
 * click throttle. The activity is its own permission callback, so onSucceed and onFailed receive
 * results for every request code it starts. Subclasses that use message checks must assign
 * messageQueue before enqueueMessage, then call drainMessageQueue to report the first message with
 * an empty value.
 */
package cn.brivenix.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 所有Activity的基类;
 */
public class BaseActivity extends AppCompatActivity
        implements PermissionListener {

    // 1秒内不响应操作，防止快速点击
    private final int clickIntervalMs = 1000;
    /**
     * Time of the previous isNotFastClick call in epoch milliseconds; it is 0 before the first
     * call, so the first click passes.
     */
    private long lastClickTime;

    static {
        // Runs once when the class loads, before any activity is created, so vector drawables
        // referenced from resources load through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * @see BaseActivity#drainMessageQueue()
     * @see BaseActivity#enqueueMessage(String, String)
     */
    protected ArrayBlockingQueue<HashMap<String, String>> messageQueue = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseService.getInstance();
        // Each newly created activity overwrites this reference, so it names the most recently
        // created one.
        BaseService.getInstance().currentActivity = this;
    }

    /**
     * Shared handler: R.id.home finishes the activity, and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                finish();
                break;
        }
    }

    protected void showToast(CharSequence msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    protected void showToastWithDuration(CharSequence msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * 消息规范
     *
     * @param msgCode 消息编码
     * @param msgStr  消息内容或缺省提示语
     * @see BaseActivity#drainMessageQueue()
     */
    protected void enqueueMessage(String msgCode, String msgStr) {
        // With a null queue the message is dropped. Each message is a one-entry map from code to
        // text, and add throws IllegalStateException once the bounded queue is full.
        if (messageQueue != null) {
            HashMap<String, String> message = new HashMap<>();
            message.put(msgCode, msgStr);
            messageQueue.add(message);
        }
    }

    /**
     * Polls messages in order. The first one whose value is null or "" has its key shown as a
     * toast and makes this return false, leaving later messages queued. Messages with non-empty
     * values are removed silently. Example: [{A:"x"}, {B:""}, {C:""}] toasts B, returns false and
     * keeps {C:""}. Returns true when no value was empty or there is no queue.
     */
    protected boolean drainMessageQueue() {
        while (messageQueue != null && messageQueue.size() > 0) {
            HashMap<String, String> msg = messageQueue.poll();
            for (Map.Entry<String, String> oneItem : msg.entrySet()) {
                if (TextUtils.isEmpty(oneItem.getValue())) {
                    showToast(oneItem.getKey());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
    }

    /**
     * Only permissions denied with "don't ask again" open the settings dialog, with request code
     * 300; ordinary denials show nothing.
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Always uses request code 1. Results return to this activity's onSucceed or onFailed, and a
     * rationale dialog appears when AndPermission asks for one.
     */
    protected void requestAppPermissions(String... permissions) {
        AndPermission.with(this)
                .requestCode(1)
                .permission(permissions)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale)
                                .show();
                    }
                })
                .start();
    }

    /**
     * Same as requestAppPermissions, but the caller picks the request code that comes back in the
     * callbacks.
     */
    protected void requestAppPermissionsWithCode(int code, String... permissions) {
        AndPermission.with(this)
                .requestCode(code)
                .permission(permissions)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale)
                                .show();
                    }
                }).start();
    }

    /**
     * 显示弹窗
     *
     */
    protected PopupWindow showPopupWindow(View view, int parent) {
        // Focusable true together with the empty BitmapDrawable background lets Back dismiss the
        // popup, while outside touches do not. The int argument is used as the gravity for
        // showAtLocation.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(view, parent, 0, 0);
        return mPopupWindow;
    }

    /**
     * 设置窗口背景透明度, 1f 为不透明
     */
    protected void backgroundAlpha(float alpha) {
        // Changes the alpha of this activity's whole window; a caller that dims it must set 1f
        // again itself.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Every call updates lastClickTime, even when it returns false. Example: calls at 0 ms, 500 ms
     * and 1600 ms return true, false and true, because 1600 - 500 = 1100 ≥ 1000. Calls every 900
     * ms all fail after the first.
     */
    public boolean isNotFastClick() {
        boolean ret = false;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= clickIntervalMs)
            ret = true;
        lastClickTime = currentClickTime;
        return ret;
    }
}
