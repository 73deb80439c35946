/*
 * Runs the launch screen: it starts app services, asks the server whether an update is needed, and
 * then moves on to MainActivity or GuideActivity. The check's reply sets updateUrl and needUpdate:
 * 1 shows an optional update popup, 2 a mandatory one, and any other value tries a login with a
 * saved token. Accepting an update requests storage permission, after which onSucceed downloads
 * the APK with progress in a notification. SplashHandler receives every navigation and download
 * result. Message 0 leaves the splash, message 1 verifies the APK's signature before opening the
 * installer, and message 2 shows a failure and then leaves.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.data.param.CheckUpdateParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.CheckUpdateVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.DownloadService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Filled from the update check's reply. downloadApk and installApk both take the file name
     * from its last path segment, so they resolve the same file under downloadDir.
     */
    String updateUrl = "";
    /**
     * Set from the reply: 1 means optional update, 2 mandatory, anything else no update.
     */
    int needUpdate = 0;

    /**
     * DownloadService callbacks post here, whatever thread calls them, so installing, toasts and
     * navigation run on the looper this activity was created on.
     */
    Handler handler = new SplashHandler(this);

    private final int splashDuration=3; //splash启动时间
    /**
     * External storage root; the downloaded APK is written directly into it.
     */
    String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initServices();

        // "isUpdate" stays true while a download runs, and after a process that died during one.
        // While it is true, no update check is made and the splash leaves after 3 s.
        SharedPreferences spi = getSharedPreferences("isUpdate", MODE_PRIVATE);
        boolean isupdate = spi.getBoolean("isUpdate", false);
        if (isupdate) {
            Toast.makeText(SplashActivity.this, "正在更新,请稍后", Toast.LENGTH_LONG).show();
            // Message 0 resets "isUpdate" to false before navigating, so a stale flag only affects
            // one launch.
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // The version sent to the server is this fixed string, not a value read from the
            // installed package.
            String versionName = "1.00.01";
            if (null != versionName) {
                NetReq netReq = new NetReq(this);
                CheckUpdateParam checkUpdateParam = new CheckUpdateParam();
                checkUpdateParam.data = new CheckUpdateVo();
                checkUpdateParam.v = versionName;
                // UpdateCheckCall picks between the update dialogs and the token login.
                netReq.request(checkUpdateParam, new UpdateCheckCall(this, netReq));
            } else {
                Toast.makeText(SplashActivity.this, "获取版本失败", Toast.LENGTH_LONG).show();
                handler.sendEmptyMessageDelayed(0, 3000);
            }

            new CountDownTimer(1000 * splashDuration, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                }
            };
        }
    }

    /**
     * Optional-update popup that renders updateNode as scrollable HTML. "Wait" dismisses it and
     * leaves the splash 2 s later. "Update now" makes both choices unclickable so only one of them
     * can act, then requests storage permission.
     */
    public void showUpdateDialog(String updateNode) {
        View need = View.inflate(SplashActivity.this, R.layout.item_need_update, null);
        final TextView tv_update_content = (TextView) need.findViewById(R.id.tv_update_content);
        final TextView tvWait = (TextView) need.findViewById(R.id.tv_wait);
        final TextView tvUpdate = (TextView) need.findViewById(R.id.tv_update_now);
        final PopupWindow pop = showPopupWindow(need, Gravity.CENTER);
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_update_content.setText(Html.fromHtml(updateNode));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        tvWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvWait.setClickable(false);
                tvUpdate.setClickable(false);

                // the download starts in onSucceed once the permission is granted
                requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    /**
     * Mandatory-update popup with a single action. Tapping it makes the control unclickable so the
     * permission request is not repeated, and the splash then moves on only through the download
     * result.
     */
    public void showMustUpdateDialog(String updateNode) {

        View must = View.inflate(SplashActivity.this, R.layout.item_must_update, null);
        final TextView tv_must_update = (TextView) must.findViewById(R.id.tv_must_update);
        final RelativeLayout rl_must = (RelativeLayout) must.findViewById(R.id.rl_must);
        final PopupWindow pop = showPopupWindow(must, Gravity.CENTER);
        tv_must_update.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_must_update.setText(Html.fromHtml(updateNode));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        rl_must.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rl_must.setClickable(false);

                requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    /**
     * Sets "isUpdate" to true before the download so a relaunch during it skips the update check.
     * Progress goes to notification id 3, which both end callbacks cancel. Results are posted to
     * the handler as 1 for success and 2 for failure.
     */
    public void downloadApk() {
        SharedPreferences sp = getSharedPreferences("isUpdate", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isUpdate", true);
        editor.apply();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.mipmap.icon_brivenix);
        builder.setContentTitle("下载");
        builder.setContentText("正在下载");
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(3, builder.build());
        // Example: for an updateUrl ending in "/files/app.apk", the target is downloadDir +
        // "/app.apk".
        String downloadedAbsoluteFileName = new File(downloadDir, fileNameFromUrl(updateUrl)).getAbsolutePath();
        DownloadService.getInstance().download(updateUrl, downloadedAbsoluteFileName, new DownloadService.DownloadCallback() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
                manager.cancel(3);
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(2);
                manager.cancel(3);
            }

            @Override
            public void onProgress(int progress) {
                // progress is taken as a percentage of 100, and re-posting notification 3 with the
                // same id updates it in place.
                builder.setProgress(100, progress, false);
                manager.notify(3, builder.build());
            }
        });
    }

    /**
     * Reached after storage permission is granted from either popup. The else branch only runs
     * when the check's reply left updateUrl null.
     */
    @Override
    public void onSucceed(int what, @NonNull List<String> grantPermissions) {
        super.onSucceed(what, grantPermissions);
        if (updateUrl != null) {
            Toast.makeText(SplashActivity.this, "开始下载", Toast.LENGTH_LONG).show();
            downloadApk();
        } else {
            Toast.makeText(SplashActivity.this, "获取下载地址失败，请重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the path used by downloadApk and opens the package installer only if
     * isSignedLikeThisApp accepts the file. Otherwise it reports a failed download, which leaves
     * the splash 2 s later.
     */
    public void installApk() {
        File file = new File(downloadDir,fileNameFromUrl(updateUrl));
        if (!isSignedLikeThisApp(file)) {
            onDownloadFailed();
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * True only when the archive parses, carries at least one signature, has this app's package
     * name, and has a signature array equal, element by element, to the installed app's. A file
     * that cannot be parsed gives a null archive and so false, and NameNotFoundException also
     * gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared by the download-failure message and a rejected APK; both continue to the next screen
     * through message 0 after 2 s.
     */
    public void onDownloadFailed() {
        Toast.makeText(SplashActivity.this, "下载失败!", Toast.LENGTH_LONG).show();
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    final void initServices()
    {
        InitService.getInstance(getApplication()).init().start();
    }

    @NonNull
    private String fileNameFromUrl(String url) {

        // Keeps everything after the last '/'; a url without '/' comes back whole, since
        // lastIndexOf returns -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Message codes: 0 leaves the splash, 1 follows a finished download, 2 a failed one. Each case
     * sets "isUpdate" to false before acting.
     */
    static class SplashHandler extends Handler {
        final SplashActivity activity;

        SplashHandler(SplashActivity activity){
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg ) {
            switch (msg.what) {
                case 0:
                    SharedPreferences sp = activity.getSharedPreferences("isShow", Context.MODE_PRIVATE);
                    SharedPreferences spss = activity.getSharedPreferences("isUpdate", Context.MODE_PRIVATE);
                    boolean isShow = sp.getBoolean("isShow", false);
                    SharedPreferences.Editor editors = spss.edit();
                    editors.putBoolean("isUpdate", false);
                    editors.apply();
                    // The "isShow" preference chooses between MainActivity and GuideActivity, and
                    // the splash finishes so back does not return to it.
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
                    // The flag is cleared before installing, so the next launch checks for updates
                    // again.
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

    static class UpdateCheckCall extends NetReq.NetCall<CheckUpdateParam>{
        final SplashActivity activity;
        final NetReq netReq;
        UpdateCheckCall(SplashActivity activity,NetReq netReq){
            this.activity=activity;
            this.netReq=netReq;
        }
        @Override
        public void onSuccess(CheckUpdateParam pr) {
            // updateUrl is stored even when no update is needed; onSucceed and installApk use it
            // only after a popup's update action.
            CheckUpdateVo.Body body = pr.data.body;
            activity.updateUrl = body.updateUrl;
            activity.needUpdate = body.needUpdate;
            if (activity.needUpdate == 1) {
                activity.showUpdateDialog(body.updateNote);
            } else if(activity.needUpdate==2){
                activity.showMustUpdateDialog(body.updateNote);
            }else{
                // With no update needed, a saved token triggers a customer-info request, with
                // BaseService.token set before it is sent. Without one, the splash leaves after
                // 2.5 s.
                SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                String token = sp.getString("token", "");
                if (token != "") {
                    GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
                    BaseService.getInstance().token = token;
                    param.data = new LoginByPhoneVo();
                    netReq.request(param, new TokenLoginCall(this));
                } else {
                    activity.handler.sendEmptyMessageDelayed(0, 2500);
                }
            }
        }
        @Override
        public void onFailure(Response res) {
            super.onFailure(res);
            // A failed check skips both the update and the token login and leaves the splash at
            // once.
            activity.handler.sendEmptyMessage(0);
        }
    }

    static class TokenLoginCall extends NetReq.NetCall<GetCustInfoByTokenParam>{
        final UpdateCheckCall parent;
        TokenLoginCall(UpdateCheckCall parent){
            this.parent = parent;
        }

        @Override
        public void onSuccess(GetCustInfoByTokenParam params) {
            // A reply with a body replaces the shared userInfo and saves the returned token for
            // the next launch. With no body, the earlier token stays in BaseService and in
            // preferences.
            if (params.data.body != null) {
                LoginByPhoneVo.Body body=params.data.body;
                BaseService.getInstance().userInfo = body;
                BaseService.getInstance().token = body.token;
                SharedPreferences sp = parent.activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("token", body.token);
                editor.apply();
            }
            // The splash leaves 2 s after any successful reply, and at once on failure below.
            parent.activity.handler.sendEmptyMessageDelayed(0,2000);
        }

        @Override
        public void onFailure(Response res) {
            super.onFailure(res);
            parent.activity.handler.sendEmptyMessage(0);
        }
    }
}
