/*
 * Checks where SplashActivity goes next under different stored and server states. With no token it
 * goes to GuideActivity. A stored token plus the seen-guide flag logs in and leads to
 * MainActivity. A newer latestVersion brings up an update popup. versions sets latestVersion and
 * minVersion on the server, and restoreVersions puts back 1.00.01/1.00.00 after each test, so the
 * next test starts from those settings. updateAndMoveOn clicks an update choice, steps the main
 * looper one task at a time to follow the progress notification, then waits for the splash to
 * finish and open the guide.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @After
    public void restoreVersions() throws Exception {
        versions("1.00.01", "1.00.00");
    }

    @Test
    public void firstRunWithoutTokenOpensGuide() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself once it has started the next screen, so waiting on
        // isFinishing needs no fixed delay.
        StandIn.waitUntil(splash::isFinishing);
        assertNext(GuideActivity.class);
    }

    /** A download that never ended (its process died) still lets the splash move on. */
    @Test
    public void unfinishedDownloadStillMovesOn() throws Exception {
        // isUpdate set to true marks a download still running; the splash shows a toast, clears
        // the flag (checked at the end) and moves on anyway.
        app.getSharedPreferences("isUpdate", 0).edit().putBoolean("isUpdate", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("正在更新,请稍后", ShadowToast.getTextOfLatestToast());
        StandIn.waitUntil(splash::isFinishing);
        assertNext(GuideActivity.class);
        assertFalse(app.getSharedPreferences("isUpdate", 0).getBoolean("isUpdate", true));
    }

    @Test
    public void storedTokenLogsInAndGuideSeenOpensMain() throws Exception {
        // Logging in and then out leaves the splash only the stored token to log in with; the
        // asserts below check that it did, and that the saved token matches the session's.
        StandIn.logIn("13960100001");
        StandIn.logOut();
        // isShow set means the guide was already seen, so the splash goes to MainActivity rather
        // than GuideActivity.
        app.getSharedPreferences("isShow", 0).edit().putBoolean("isShow", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitUntil(splash::isFinishing);
        assertEquals("13960100001", BaseService.getInstance().userInfo.phoneNo);
        assertEquals(BaseService.getInstance().userInfo.token, app.getSharedPreferences("token", 0).getString("token", ""));
        assertNext(MainActivity.class);
    }

    @Test
    public void optionalUpdateWaitMovesOnAndUpdateDownloads() throws Exception {
        // Latest 1.00.02 above min 1.00.00 makes the update optional, so the popup offers a wait
        // choice.
        versions("1.00.02", "1.00.00");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        click(R.id.tv_wait);
        StandIn.waitUntil(splash::isFinishing);
        assertNext(GuideActivity.class);

        // A second splash shows the popup again, this time to accept the update; 100 is the last
        // progress of a complete download.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitUntil(() -> shadowOf(app).getLatestPopupWindow().isShowing());
        updateAndMoveOn(splash, R.id.tv_update_now, 100);
    }

    @Test
    public void mandatoryUpdateHasNoWaitAndDownloads() throws Exception {
        // Min equal to latest makes the update mandatory, so the popup has no tv_wait.
        versions("1.00.02", "1.00.02");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wait));
        new File(Environment.getExternalStorageDirectory(), "brivenix.apk").mkdir(); // a folder in the way: the download fails
        // -1 is the progress's starting value, kept because no progress notification appears
        // before the failure toast.
        updateAndMoveOn(splash, R.id.rl_must, -1);
    }

    /** Clicks the update choice: the APK downloads (or fails to) with a progress notification, is not signed like the app, the splash moves on. */
    private void updateAndMoveOn(SplashActivity splash, int choice, int downloaded) throws Exception {
        // Granted before the click, because the download writes the APK to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        click(choice);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        int progress = -1;
        // Loops until the failure toast appears or ten seconds pass; the 20 ms sleep lets time
        // pass between rounds.
        for (long end = System.currentTimeMillis() + 10000; !"下载失败!".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            while (!shadowOf(Looper.getMainLooper()).isIdle()) { // one task at a time, to see the notification between them
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Notification id 3 carries the progress, and the last value seen is kept, e.g.
                // 100 after a complete download; a null reading leaves the previous value.
                Notification shown = shadowOf(manager).getNotification(3);
                progress = shown == null ? progress : shown.extras.getInt(Notification.EXTRA_PROGRESS, -1);
            }
        }
        assertEquals(downloaded, progress);
        // No notifications remain afterwards: the progress notification is gone whether the
        // download finished or failed.
        assertEquals(0, shadowOf(manager).size());
        StandIn.waitUntil(splash::isFinishing);
        assertNext(GuideActivity.class);
    }

    private void click(int id) {
        // Finds the view in the latest popup's content and clicks it, then idles the main looper
        // so the click's queued effects run.
        View view = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertNext(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void versions(String latest, String min) throws Exception {
        // Changes the versions the server reports to the splash, through the standin.set request.
        StandIn.post("{interId:'standin.set',settings:{latestVersion:'" + latest + "',minVersion:'" + min + "'}}");
    }
}
