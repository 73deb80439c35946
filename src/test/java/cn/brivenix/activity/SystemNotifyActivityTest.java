/*
 * Feeds notices into the app through the PUSH_NOTICE broadcast and checks their effect on the
 * notice store, the home badge and SystemNotifyActivity's list. push sends one broadcast and idles
 * the main looper, so the notice is stored before the next step. unread counts the SystemNotifyDao
 * rows whose Isread is "1", the value these tests treat as unread. Type "2" notices carry a phone
 * number and type "1" notices carry none; the tests check which notices reach this customer's
 * list.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.services.InitService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemNotifyActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void pushedNoticesBadgeHomeAndRowsOpenTheirScreens() throws Exception {
        StandIn.logIn("13919500001");
        push("2", "13919500001", "认证", "app://auth.list");
        push("1", "", "还款", "app://repay.list");
        push("2", "13919500001", "首页", "app://go.index");
        // All three count as unread: the type-1 notice with no phone as well as the two addressed
        // to this customer.
        assertEquals(3, unread());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.system_notify_number).getVisibility());

        // StandIn.click returns the intent the click started, which is then used to build the
        // notices screen.
        Intent open = StandIn.click(main.findViewById(R.id.system_notify_sign));
        SystemNotifyActivity notices = Robolectric.buildActivity(SystemNotifyActivity.class, open).setup().get();
        RecyclerView list = StandIn.pull(notices.systemNotifyRecyclerview, 0);
        Set<String> opened = new HashSet<>();
        // Rows may come in any order, so the opened screens are gathered in a set: auth.list leads
        // to AuthenticationActivity, repay.list to RepaymentTotalActivity and go.index to
        // MainActivity.
        for (int i = 0; i < 3; i++) {
            opened.add(StandIn.click(list.getChildAt(i)).getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(AuthenticationActivity.class.getName(),
                RepaymentTotalActivity.class.getName(), MainActivity.class.getName())), opened);
        assertEquals(0, unread());
    }

    @Test
    public void listPagesNewestFirstAndMarksLoadedPagesRead() throws Exception {
        StandIn.logIn("13919500002");
        // A notice for another phone never joins this customer's list, so 11 of the 12 notices
        // sent are this customer's.
        push("2", "13919500003", "别人的", "");
        for (int i = 0; i < 10; i++) {
            push("1", "", "公告" + i, "");
        }
        long second = new Date().getTime() / 1000; // notices are dated to the second
        // Waiting for the next second gives the last notice a later timestamp, so it sorts first.
        StandIn.waitUntil(() -> new Date().getTime() / 1000 > second);
        push("2", "13919500002", "最新", "");
        final SystemNotifyActivity notices = Robolectric.buildActivity(SystemNotifyActivity.class).setup().get();
        final RecyclerView list = StandIn.pull(notices.systemNotifyRecyclerview, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first page holds 10 of the 11 notices: the newest plus nine announcements.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("最新", ((TextView) list.getChildAt(0).findViewById(R.id.notify_title)).getText().toString());
        // Two are still unread: the other phone's notice, never shown, and the one announcement
        // not yet on a page.
        assertEquals(2, unread());

        // Pulling up by 300 loads the next page; the count reaches 11, and only the other phone's
        // notice stays unread.
        StandIn.waitUntil(() -> StandIn.pull(notices.systemNotifyRecyclerview, -300).getAdapter().getItemCount() == 11);
        assertEquals(1, unread());
        // A further pull finds nothing more and shows the end-of-list toast.
        StandIn.waitUntil(() -> StandIn.pull(notices.systemNotifyRecyclerview, -300) != null
                && "没有更多消息了～".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void push(String type, String phone, String title, String appUrl) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.brivenix.action.PUSH_NOTICE").putExtra("type", type)
                .putExtra("phone", phone).putExtra("title", title).putExtra("content", title + "的内容").putExtra("appUrl", appUrl));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long unread() {
        return InitService.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getSystemNotifyDao()
                .queryBuilder().where(SystemNotifyDao.Properties.Isread.eq("1")).count();
    }
}
