/*
 * Checks MainActivity's My tab before and after login. click performs a click on a view, idles the
 * main looper and returns the class name of the screen started, or null if none was. Logged out,
 * the phone line reads as a login entry and opens LoginActivity. After StandIn.logIn and a
 * pause-stop-start-resume cycle of the same controller, the line shows the phone number, and the
 * settings and authentication entries open their screens.
 */
package cn.brivenix.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.MySetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    private static String click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // null when the click only changed the fragment, as for rl_my_fragment.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginEntryThenPhoneSettingsAndAuthentication() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        assertEquals(null, click(main, R.id.rl_my_fragment));
        TextView phone = (TextView) main.findViewById(R.id.my_phone);
        assertEquals("登录/注册", phone.getText().toString());
        assertEquals(LoginActivity.class.getName(), click(main, R.id.my_phone));

        // Logged in on the login screen, then back on the main screen.
        StandIn.logIn("13977700011");
        // Cycling the lifecycle lets the fragment redraw after the login; the TextView fetched
        // earlier then shows the number.
        c.pause().stop().start().resume();
        assertEquals("13977700011", phone.getText().toString());
        assertEquals(MySetActivity.class.getName(), click(main, R.id.my_set));
        assertEquals(AuthenticationActivity.class.getName(), click(main, R.id.my_authentication));
    }
}
