/*
 * Checks that tapping start on GuideActivity stores true under "isShow", starts MainActivity and
 * finishes the guide; no server is involved.
 */
package cn.brivenix.activity;

import android.app.Application;

import cn.brivenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void startStoresIsShowAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guide_start).performClick();
        // The default of false makes this fail if nothing was stored.
        assertTrue(app.getSharedPreferences("isShow", 0).getBoolean("isShow", false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
