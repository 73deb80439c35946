/*
 * Opens RepaySuccessActivity with a paymoney extra and checks the amount text, the dial and
 * online-service intents, and that both the confirm view and the back key return to MainActivity.
 * assertHome requires the home intent to carry exactly NEW_TASK and CLEAR_TASK, so returning home
 * replaces the task instead of stacking on it.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.view.KeyEvent;

import cn.brivenix.R;
import cn.brivenix.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepaySuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void showsAmountDialsServiceAndReturnsHome() throws Exception {
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), RepaySuccessActivity.class).putExtra("paymoney", "1000.00");
        RepaySuccessActivity done = Robolectric.buildActivity(RepaySuccessActivity.class, paid).setup().get();
        assertEquals("支付金额1000.00元", done.paymentMoney.getText().toString());

        Intent dial = StandIn.click(done.llTel);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number and the URL are read from string resources, so the test keeps matching if
        // those resources change.
        assertEquals("tel:" + done.getString(R.string.phone_number), dial.getDataString());
        Intent online = StandIn.click(done.llOnline);
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        assertEquals(done.getString(R.string.online_service_url), online.getDataString());
        assertHome(StandIn.click(done.rlOk));
        // onKeyDown is called directly with a back key-down event, and the start it triggers is
        // read from the activity's shadow.
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertHome(shadowOf(done).getNextStartedActivity());
    }

    private void assertHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal this pair exactly; any additional flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
