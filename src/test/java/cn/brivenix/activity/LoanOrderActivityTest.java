package cn.brivenix.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void ordersPageRefreshAndOpenDetail() throws Exception {
        // Creates ten loans, amounts in fen. The ids come back newest first, so ids.get(0) is the
        // 60000 loan.
        List<String> ids = StandIn.logInWithLoans("13919000001", 1000, 2000, 3000, 4000, 10000, 20000, 30000, 40000, 50000, 60000);
        final LoanOrderActivity orders = Robolectric.buildActivity(LoanOrderActivity.class).setup().get();
        StandIn.waitUntil(() -> orders.adapter.getItemCount() == 5);
        // A dy of 0 sends no touches; it only fetches the inner list.
        RecyclerView list = StandIn.pull(orders.recyclerView, 0);
        // The first row is the newest loan: 60000 fen, shown as 600.00元.
        assertEquals("600.00元", ((TextView) list.getChildAt(0).findViewById(R.id.loan_limit)).getText().toString());

        StandIn.pull(orders.recyclerView, -300);
        // Pulling up 300 px loads page two, which brings the count to ten.
        StandIn.waitUntil(() -> orders.adapter.getItemCount() == 10);
        // Two whole pages: the third comes back empty, and the orders stay shown.
        StandIn.pull(orders.recyclerView, -300);
        StandIn.waitUntil(() -> "没有更多订单了～".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, orders.noOrderLayout.getVisibility());
        assertEquals(View.VISIBLE, orders.recyclerView.getVisibility());
        assertEquals(10, orders.adapter.getItemCount());
        // The list is scrolled back to the top and the test waits for offset 0 before pulling down
        // for a refresh.
        list.scrollToPosition(0);
        StandIn.waitUntil(() -> list.computeVerticalScrollOffset() == 0);
        StandIn.pull(orders.recyclerView, 1000);
        // A refresh reloads page one only, so the count drops back to five.
        StandIn.waitUntil(() -> orders.adapter.getItemCount() == 5);

        // A refused refresh (the session gone) ends the pull too.
        BaseService.getInstance().token = "gone";
        StandIn.pull(orders.recyclerView, 1000);
        // The SwipeRefreshLayout is the first child of the pull view, the same layout StandIn.pull
        // relies on.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) orders.recyclerView.getChildAt(0);
        StandIn.waitUntil(() -> !swipe.isRefreshing());

        // Row 1 is the second-newest loan, so the detail must open with ids.get(1).
        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BMdetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids.get(1), next.getStringExtra("loanid"));
    }

    @Test
    public void noOrdersShowsNoneYetView() throws Exception {
        StandIn.logIn("13919000002");
        final LoanOrderActivity orders = Robolectric.buildActivity(LoanOrderActivity.class).setup().get();
        // The list reply for a customer with no loans is empty; the test waits until the none-yet
        // layout shows.
        StandIn.waitUntil(() -> orders.noOrderLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.recyclerView.getVisibility());
    }
}
