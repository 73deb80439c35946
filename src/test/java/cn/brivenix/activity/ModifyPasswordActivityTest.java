/*
 * Tests ModifyPasswordActivity as reached from MySetActivity, plus its local validation. change
 * fills the old, new and repeat fields and taps the modify view; results are read from the latest
 * toast. The flow test expects a wrong old password to be refused. It then expects a valid change
 * to finish the screen, clear BaseService's user info, empty the saved token and make the settings
 * screen finish on its next resume.
 */
package cn.brivenix.activity;

import android.content.Intent;

import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    ModifyPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void fromSettingsWrongOldRefusedThenChangeLogsOutAndClosesSettings() throws Exception {
        StandIn.logIn("13961100001");
        ActivityController<MySetActivity> settings = Robolectric.buildActivity(MySetActivity.class).setup();
        StandIn.tap(settings.get().rlModifyPassword);
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the settings screen really started, so any extras it
        // adds reach the password screen as they would in the app.
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        change("abc999", "xyz789", "xyz789");
        StandIn.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The test relies on a customer made by StandIn.logIn having abc123 as the current
        // password; the refused attempt used a different old one.
        change("abc123", "xyz789", "xyz789");
        StandIn.waitUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(BaseService.getInstance().userInfo);
        // Reading with a null default and getting an empty string shows the token key was written
        // empty rather than removed.
        assertEquals("", screen.getSharedPreferences("token", 0).getString("token", null));
        // Pausing and resuming lets the settings screen notice the logout on return, and it must
        // then finish itself.
        settings.pause().resume();
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void formChecks() throws Exception {
        StandIn.logIn("13961100009");
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each row breaks one rule while the other fields pass, so the toast names that rule: a
        // 3-character value fails the format check that 6-character ones pass, and the last row
        // differs only by its final character.
        String[][] cases = {{"", "xyz789", "xyz789", "请输入原密码"}, {"abc123", "", "xyz789", "请输入新密码"},
                {"abc123", "xyz789", "", "请输入重复密码"}, {"abc", "xyz789", "xyz789", "你输入的原密码格式有误，请重新输入"},
                {"abc123", "xyz", "xyz789", "你输入的新密码格式有误，请重新输入"},
                {"abc123", "xyz789", "xyz", "你输入的重复密码格式有误，请重新输入"}, {"abc123", "xyz789", "xyz788", "两次密码输入不一致"}};
        for (String[] c : cases) {
            change(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    private void change(String old, String password, String repeat) {
        screen.etOldPassword.setText(old);
        screen.etNewPassword.setText(password);
        screen.etRepeatPassword.setText(repeat);
        StandIn.tap(screen.rlModify);
    }
}
