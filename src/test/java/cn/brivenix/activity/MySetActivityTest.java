/*
 * Covers MySetActivity's cache size display and clearing, its question and online-service entries,
 * and logout. The test marks external storage mounted and writes a 2048-byte file in a subfolder
 * of the external cache directory before building the screen. The screen must then report 2.00KB,
 * and clearing must toast success, report 0.00KB and delete the subfolder. click drains the main
 * looper and returns the next activity the screen started, or null.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    MySetActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void cacheFaqOnlineServiceAndLogOut() throws Exception {
        StandIn.logIn("13961200001");
        // Storage is marked mounted before the screen is built, because the size is already shown
        // once setup returns.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "images/page.html");
        cached.getParentFile().mkdirs(); // a subfolder, as image caches keep
        Files.write(cached.toPath(), new byte[2048]);
        screen = Robolectric.buildActivity(MySetActivity.class).setup().get();
        // 2048 bytes divided by 1024 gives 2, shown with two decimals and a KB suffix.
        assertEquals("2.00KB", screen.tvCacheSize.getText().toString());
        click(screen.rlClearCache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00KB", screen.tvCacheSize.getText().toString());
        // The subfolder must be gone, not just emptied, so clearing has to remove directories as
        // well as files.
        assertFalse(cached.getParentFile().exists());

        Intent faq = click(screen.rlCommonProblem);
        // The question entry reuses RateInquiryActivity and picks its page through the type extra.
        assertEquals(RateInquiryActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("question", faq.getStringExtra("type"));
        Intent service = click(screen.rlFeedback);
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        assertEquals("http://localhost:8090/service", service.getDataString());

        click(screen.rlLogOut);
        assertNull(BaseService.getInstance().userInfo);
        // An empty string rather than the null default shows that logout writes the token key
        // empty.
        assertEquals("", screen.getSharedPreferences("token", 0).getString("token", null));
        assertTrue(screen.isFinishing());
    }

    /** Clicks view and returns the activity it started, if any. */
    private Intent click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }
}
