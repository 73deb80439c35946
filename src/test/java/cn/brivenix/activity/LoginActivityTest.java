/*
 * Drives LoginActivity under Robolectric by filling its phone and password fields, clicking the
 * login view and reading the latest toast. setUp starts StandIn and logs out before building a
 * fresh activity, so every test begins with no session. formChecks covers the local validation
 * messages. The second test expects a wrong password to be refused, then expects the right one to
 * finish the screen, set BaseService's login state and save the token under the "token"
 * preferences.
 */
package cn.brivenix.activity;

import android.os.Looper;

import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void formChecks() {
        String[][] cases = {{"", "abc123", "请输入手机号码"}, {"13960800009", "", "请输入密码"},
                {"12345678901", "abc123", "你输入的手机号码有误"}, {"13960800009", "abc12", "你输入的密码格式有误"}};
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongPasswordIsRefusedThenLoginStoresTokenAndCloses() throws Exception {
        StandIn.readyCustomer("13960800001", "abc123");
        submit("13960800001", "abc124");
        // This is polled with waitUntil, unlike the form checks, because the refusal may arrive
        // after the idle in submit has returned.
        StandIn.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit("13960800001", "abc123");
        StandIn.waitUntil(login::isFinishing);
        assertTrue(BaseService.getInstance().isLogin);
        assertEquals("13960800001", BaseService.getInstance().userInfo.phoneNo);
        // The saved token must equal the one BaseService now holds, so the stored and in-memory
        // sessions agree.
        assertEquals(BaseService.getInstance().token, login.getSharedPreferences("token", 0).getString("token", ""));
    }

    private void submit(String phone, String password) {
        // Clearing old toasts means the caller's assertion can only match a toast raised by this
        // submit.
        ShadowToast.reset();
        login.userAccountEt.setText(phone);
        login.userPasswordEt.setText(password);
        login.userLoginTv.performClick();
        // Draining the main looper runs the click's posted work, so any validation toast exists
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
