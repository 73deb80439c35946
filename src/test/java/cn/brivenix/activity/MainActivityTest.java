/*
 * Checks MainActivity's bottom tabs, its repayment entry that needs a login, fragment reuse after
 * recreation and the expiry popup shown when the window gains focus. Each test starts logged out
 * after StandIn.start. The helpers click a view and drain the main looper, read the class of the
 * next started activity, or log in with given fields and return the latest popup. Whether
 * position_txt or my_phone is shown tells which tab's fragment is on screen.
 */
package cn.brivenix.activity;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    private String next() {
        // This consumes the next started intent, so repeated calls see successive starts; if
        // nothing was started the intent is null and getComponent throws.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling lets posted work, such as fragment transactions, finish before the assertions
        // read view state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup shown when MainActivity's window gains focus for a customer with fields, or null. */
    private PopupWindow popupOnFocus(String phone, String fields) throws Exception {
        StandIn.logIn(phone, fields);
        // Only windowFocusChanged(true) after setup drives the check here; the controller is not
        // kept, because the popup is found through the application's shadow.
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        // This is null when no popup was shown, which the no-popup assertion relies on.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void tabsSwitchAndRepaymentEntryNeedsLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reference is kept so the same home view can be checked after switching away and
        // back.
        View home = main.findViewById(R.id.position_txt);
        click(main, R.id.rl_my_fragment);
        assertTrue(main.findViewById(R.id.tv_my).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());
        assertTrue(main.findViewById(R.id.my_phone).isShown());
        assertFalse(home.isShown());
        click(main, R.id.rl_home_fragment);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        assertTrue(home.isShown());
        assertFalse(main.findViewById(R.id.my_phone).isShown());

        // Logged out, the repayment tab opens LoginActivity; after logIn the same click opens
        // RepaymentTotalActivity, and the home tab keeps the selection.
        click(main, R.id.rl_hk_fragment);
        assertEquals(LoginActivity.class.getName(), next());
        StandIn.logIn("13977100001");
        click(main, R.id.rl_hk_fragment);
        assertEquals(RepaymentTotalActivity.class.getName(), next());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
    }

    @Test
    public void recreatedScreenKeepsOneFragmentATab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.rl_my_fragment);
        // After recreate, the fragment manager must hold exactly two fragments, both before and
        // after a tab click, so restored fragments are reused rather than added again.
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        // The recreated screen shows the home tab even though the my tab was selected before
        // recreation.
        assertFalse(main.findViewById(R.id.my_phone).isShown());
        click(main, R.id.rl_my_fragment);
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.findViewById(R.id.my_phone).isShown());
        assertFalse(main.findViewById(R.id.position_txt).isShown());
    }

    @Test
    public void expiredAlipayCheckPopsUpAndOpensAuthentication() throws Exception {
        // oldStatus:1 with zfbStatus:0 must count as expired, so the popup gets the matching title
        // and its button opens AuthenticationActivity.
        View popup = popupOnFocus("13977100002", "oldStatus:1,zfbStatus:0").getContentView();
        assertEquals("支付宝认证已过期", ((TextView) popup.findViewById(R.id.tv_overdue_title)).getText().toString());
        popup.findViewById(R.id.tv_goto_authentication).performClick();
        assertEquals(AuthenticationActivity.class.getName(), next());
    }

    @Test
    public void onlyAnExpiredCheckPopsUpAndCloseDismisses() throws Exception {
        // Checks never done (oldStatus 0) are not "expired": no popup.
        assertNull(popupOnFocus("13977100003", "zfbStatus:0,mobileStatus:0"));
        // With oldStatus:1, a mobileStatus of 0 selects the other title, and the close icon must
        // dismiss the popup.
        PopupWindow pop = popupOnFocus("13977100004", "oldStatus:1,mobileStatus:0");
        assertEquals("运营商认证已过期", ((TextView) pop.getContentView().findViewById(R.id.tv_overdue_title)).getText().toString());
        pop.getContentView().findViewById(R.id.iv_close_oval).performClick();
        assertFalse(pop.isShowing());
    }
}
