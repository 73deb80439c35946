/*
 * Tests RegisterActivity: requesting a code with its countdown label, refusal of an already
 * registered number, a wrong code, and a registration that logs in, saves the token and starts
 * MainActivity. register fills phone, code, password and repeat, then taps the register view.
 * formChecks reads the toast after each case. Each test gets a fresh screen after StandIn is
 * started and logged out.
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

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    RegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void codeCountdownRefusalsThenRegisterLogsInAndOpensMain() throws Exception {
        String phone = "13960900001";
        screen.userAccountEt.setText(phone);
        StandIn.tap(screen.securityCode);
        // The label changes once the request goes through, so waiting on it makes the toast
        // assertion below safe to read.
        StandIn.waitUntil(() -> "60秒后重发".equals(screen.securityCode.getText().toString()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock one second moves the label from 60 to 59 seconds; 60 more
        // seconds end the countdown and restore the initial label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", screen.securityCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", screen.securityCode.getText().toString());

        StandIn.readyCustomer("13960900002", "abc123");
        screen.userAccountEt.setText("13960900002");
        Thread.sleep(1000); // the screen's fast-click guard counts real time
        StandIn.tap(screen.securityCode);
        StandIn.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // The wrong code is chosen to differ from the issued one whatever it is: 4321 if the code
        // is 1234, otherwise 1234.
        String code = StandIn.code(phone);
        register(phone, code.equals("1234") ? "4321" : "1234", "abc123", "abc123");
        StandIn.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The real code must still be accepted on the same screen after the refusal.
        register(phone, code, "abc123", "abc123");
        StandIn.waitUntil(screen::isFinishing);
        assertTrue(BaseService.getInstance().isLogin);
        assertEquals(phone, BaseService.getInstance().userInfo.phoneNo);
        assertEquals(BaseService.getInstance().token, screen.getSharedPreferences("token", 0).getString("token", ""));
        // The screen starts MainActivity, read from the application's shadow, as well as finishing
        // itself.
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formChecks() {
        String p = "13960900009";
        // Each row breaks one rule while the other fields pass: a ten-digit phone, a three-digit
        // code, three-character passwords, or a repeat differing by its last character; the fifth
        // column is the expected toast.
        String[][] cases = {{"", "1234", "abc123", "abc123", "请输入手机号码"}, {p, "", "abc123", "abc123", "请输入验证码"},
                {p, "1234", "", "abc123", "请输入密码"}, {p, "1234", "abc123", "", "请输入重复密码"},
                {"1396090000", "1234", "abc123", "abc123", "你输入的手机号码有误"},
                {p, "123", "abc123", "abc123", "你输入的验证码格式有误"}, {p, "1234", "abc", "abc", "你输入的密码格式有误"},
                {p, "1234", "abc123", "abc", "你输入重复密码格式有误"}, {p, "1234", "abc123", "abc124", "两次密码输入不一致"}};
        for (String[] c : cases) {
            register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }

    private void register(String phone, String code, String password, String repeat) {
        screen.userAccountEt.setText(phone);
        screen.securityCodeEt.setText(code);
        screen.userPasswordEt.setText(password);
        screen.repeatPasswordEt.setText(repeat);
        StandIn.tap(screen.register);
    }
}
