package cn.brivenix.activity;

import android.app.Application;
import android.content.pm.PackageManager;

import cn.brivenix.R;
import cn.brivenix.StandIn;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storage permission SplashActivity's update asks for, answered as the device does. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
        // This runs after logOut, so every test starts from a fresh session with the newer version
        // advertised.
        latest("1.00.02");
    }

    @After
    public void tearDown() throws Exception {
        latest("1.00.01");
    }

    private static void latest(String version) throws Exception {
        StandIn.post("{interId:'standin.set',settings:{latestVersion:'" + version + "'}}");
    }

    /** Taps "update" in the update dialog; PermissionActivity asks and the system answers result. */
    private SplashActivity answerUpdate(int result) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The update offer shows as a popup window once the version reply has arrived.
        StandIn.waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update_now).performClick();
        // No rationale is due, so the first PermissionActivity starts a second one that asks.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // The second started intent is the PermissionActivity that actually asks. Its shadow
        // records which permissions were requested.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Grants the permission in the shadow application as well, so that the app's own later
        // checks agree with the answer delivered below.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(asked);
        asking.onRequestPermissionsResult(1, asked, new int[]{result});
        return splash;
    }

    @Test
    public void grantedDownloadsTheUpdate() throws Exception {
        SplashActivity splash = answerUpdate(PackageManager.PERMISSION_GRANTED);
        // When permission is granted, the download starts at once and says so in a toast.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The stand-in package is unsigned, so the install check then refuses it.
        StandIn.waitUntil(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The downloaded file in the screen's downloadDir is non-empty, so the bytes arrived even
        // though the install check refused them.
        assertTrue(new File(splash.downloadDir, "brivenix.apk").length() > 0);
    }

    @Test
    public void deniedForGoodOffersTheSettings() throws Exception {
        SplashActivity splash = answerUpdate(PackageManager.PERMISSION_DENIED);
        // A denial leads to a showing dialog titled with the permission-failed string, which
        // offers the settings.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(splash.getString(R.string.permission_title_permission_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
