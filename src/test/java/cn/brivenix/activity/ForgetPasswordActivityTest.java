package cn.brivenix.activity;


import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    ForgetPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @Test
    public void resetWithCodeThenLogInWithNewPassword() throws Exception {
        String phone = "13961000001";
        StandIn.readyCustomer(phone, "abc123");
        screen.userAccountEt.setText(phone);
        // tap clears the last toast and idles the looper, so the code request goes out.
        StandIn.tap(screen.securityCode);
        StandIn.waitUntil(() -> "60秒后重发".equals(screen.securityCode.getText().toString()));
        reset(phone, StandIn.code(phone), "xyz789", "xyz789");
        // The screen finishing is the sign that the reset succeeded.
        StandIn.waitUntil(screen::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userAccountEt.setText(phone);
        login.userPasswordEt.setText("xyz789");
        StandIn.tap(login.userLoginTv);
        // LoginActivity finishes once the login succeeds. The session's userInfo must then hold
        // this phone.
        StandIn.waitUntil(login::isFinishing);
        assertEquals(phone, BaseService.getInstance().userInfo.phoneNo);
    }

    @Test
    public void formChecks() {
        String p = "13961000009";
        // Each case is phone, code, new password, repeat, and the expected toast. After the empty
        // fields and the mismatch come the format checks: a 10-digit phone, a 5-digit code and a
        // 3-character password.
        String[][] cases = {{"", "1234", "abc123", "abc123", "请输入手机号码"}, {p, "", "abc123", "abc123", "请输入验证码"},
                {p, "1234", "", "abc123", "请输入新的密码"}, {p, "1234", "abc123", "", "请输入重复密码"},
                {p, "1234", "abc123", "abc124", "你输入新的密码和重复密码不一致,请重新输入"},
                {"1396100000", "1234", "abc123", "abc123", "你输入的手机号码有误"},
                {p, "12345", "abc123", "abc123", "你输入的验证码格式有误"}, {p, "1234", "abc", "abc", "你输入新的密码格式有误"}};
        for (String[] c : cases) {
            // Every case reuses the same screen. tap resets the toast before each click, so a
            // message from an earlier case cannot pass.
            reset(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }

    private void reset(String phone, String code, String password, String repeat) {
        screen.userAccountEt.setText(phone);
        screen.etSecurityCode.setText(code);
        screen.etNewPassword.setText(password);
        screen.etRepeatPassword.setText(repeat);
        StandIn.tap(screen.rlModify);
    }
}
