/*
 * Checks RepaymentTotalActivity's summary and list for a customer with two loans, one of them made
 * overdue, and its empty view for a customer with none. open builds the screen and waits until the
 * list has an adapter before any assertion runs.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepaymentTotalActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void summaryCountsLoansAndRowOpensDetail() throws Exception {
        List<String> ids = StandIn.logInWithLoans("13919400001", 100000, 50000);
        // An end time 36 hours in the past, formatted as yyyy-MM-dd HH:mm:ss, is written to the
        // second loan so that it counts as overdue.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 36 * 3600 * 1000L));
        StandIn.post("{interId:'standin.set',loan:{loanId:'" + ids.get(1) + "',endTime:'" + end + "'}}");
        RepaymentTotalActivity total = open();
        // The loans of 100000 and 50000 hundredths make 1000.00 + 500.00 = 1500.00, and the
        // expected summary 1510.00 is 10.00 above that.
        assertEquals("1510.00", total.borrowMoney.getText().toString());
        // substring(5, 10) of yyyy-MM-dd HH:mm:ss is the MM-dd part, so the date shown is the
        // overdue loan's month and day.
        assertEquals(end.substring(5, 10), total.repayDate.getText().toString());
        assertEquals("2", total.borrowNum.getText().toString());
        // Two loans are counted, and only the one with a past end time counts as delayed.
        assertEquals("1", total.delayNum.getText().toString());
        assertEquals(View.VISIBLE, total.lvRepay.getVisibility());

        ListAdapter rows = total.lvRepay.getAdapter();
        assertEquals(2, rows.getCount());
        // Row 1 is the second loan, the overdue one; clicking the row view built by the adapter
        // must open BMdetailActivity with that loan's id.
        View overdue = rows.getView(1, null, total.lvRepay);
        assertEquals("已逾期", ((TextView) overdue.findViewById(R.id.repay_state)).getText().toString());
        overdue.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BMdetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids.get(1), next.getStringExtra("loanid"));
    }

    @Test
    public void noLoansShowsNoneYetView() throws Exception {
        StandIn.logIn("13919400002");
        RepaymentTotalActivity total = open();
        assertEquals(View.VISIBLE, total.noLoanRl.getVisibility());
        assertEquals(View.GONE, total.lvRepay.getVisibility());
        // With no loans, the date shows a dash and the empty view replaces the list.
        assertEquals("-", total.repayDate.getText().toString());
    }

    private RepaymentTotalActivity open() throws Exception {
        final RepaymentTotalActivity total = Robolectric.buildActivity(RepaymentTotalActivity.class).setup().get();
        // Waiting for the adapter makes the summary and row assertions run only after the loans
        // have been loaded into the list.
        StandIn.waitUntil(() -> total.lvRepay.getAdapter() != null);
        return total;
    }
}
