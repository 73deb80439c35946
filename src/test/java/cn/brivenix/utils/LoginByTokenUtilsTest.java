/*
 * Checks the stored-token login that MainActivity starts on creation. A token left by an earlier
 * login logs BaseService in as that customer. A token the server refuses is cleared, a toast shows
 * and LoginActivity opens; pressing back there opens MainActivity and finishes the login screen.
 */
package cn.brivenix.utils;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import cn.brivenix.StandIn;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByTokenUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void mainLogsInWithStoredToken() throws Exception {
        // The token saved by logIn outlives logOut, so MainActivity logs in with it alone.
        StandIn.logIn("13960700001");
        StandIn.logOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitUntil(() -> BaseService.getInstance().isLogin);
        assertEquals("13960700001", BaseService.getInstance().userInfo.phoneNo);
    }

    @Test
    public void refusedTokenOpensLoginWhoseBackReturnsToMain() throws Exception {
        app.getSharedPreferences("token", 0).edit().putString("token", "no-such-token").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The refused token is overwritten with an empty string rather than removed; with a
        // removed key this would read the null default.
        assertEquals("", app.getSharedPreferences("token", 0).getString("token", null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Back starts MainActivity and finishes this login screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
