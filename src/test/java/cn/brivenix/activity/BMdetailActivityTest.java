package cn.brivenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.data.vo.GetLoanDetailVo;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BMdetailActivityTest {
    /**
     * Uses the same pattern as the server's times. Its first 11 characters are the date followed
     * by a space.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @Test
    public void overdueLoanShowsFeesAndOpensRateRepayAndRenew() throws Exception {
        // Creates one loan of 100000 fen (1000.00 yuan). logInWithLoans sets its fee to a tenth of
        // that, 10000 fen, which is shown as 100.00元.
        String id = StandIn.logInWithLoans("13919100001", 100000).get(0);
        // Puts the end time 36 hours in the past, so the loan is overdue. The checks below expect
        // late fees of 1000 fen.
        String end = TIME.format(new Date(System.currentTimeMillis() - 36 * 3600 * 1000L));
        BMdetailActivity detail = open(id, "endTime:'" + end + "'");
        String today = TIME.format(new Date()).substring(0, 11);
        assertEquals("1000.00", detail.tvMoneySum.getText().toString());
        assertEquals("100.00元", detail.tvServiceCharge.getText().toString());
        // The lending time runs from today's date to the end date, each cut to its first 11
        // characters.
        assertEquals(today + "至" + end.substring(0, 11), detail.tvLendingTime.getText().toString());
        assertEquals("已逾期", detail.tvBorrowingState.getText().toString());
        // Row 2 of the late-fee list shows 10.00元, which is 1000 fen, the same figure as the
        // latefee extra checked below.
        assertEquals("10.00元", money(detail, 2));

        assertEquals(RateInquiryActivity.class.getName(), StandIn.click(detail.whatSign).getComponent().getClassName());
        Intent repay = StandIn.click(detail.tvImmediateRepayment);
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        // All extras are in fen: 100000 borrowed, 1000 late fee. The renew intent's handlefee is
        // 10000, which is 100000 / 10.
        assertEquals(100000, repay.getIntExtra("borrowmoney", 0));
        assertEquals(1000, repay.getIntExtra("latefee", 0));
        assertEquals(id, repay.getStringExtra("loanid"));
        Intent renew = StandIn.click(detail.tvRenew);
        assertEquals(RenewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals(10000, renew.getIntExtra("handlefee", 0));
        assertEquals(1000, renew.getIntExtra("latefee", 0));
    }

    @Test
    public void stateFollowsStatusAndLateFlagAndReductionsLowerTheTotal() throws Exception {
        String id = StandIn.logInWithLoans("13919100002", 50000).get(0);
        // Expected state text, indexed by loanStatus 0 to 6. Status 4 shows the same text as 2,
        // and 6 the same as 3.
        String[] states = {"申请中", "申请失败", "放款中", "已放款", "放款中", "正常结束", "已放款"};
        BMdetailActivity detail = null;
        for (int status = 0; status <= 6; status++) {
            detail = open(id, "loanStatus:" + status);
            assertEquals(states[status], detail.tvBorrowingState.getText().toString());
            // The repay-or-renew bar is visible only for statuses 3 and 6.
            assertEquals(status == 3 || status == 6 ? View.VISIBLE : View.GONE, detail.epaymentOrRenew.getVisibility());
        }
        // The stand-in gives late fees only; a reduction (type 2) comes in a reply the screen fills itself from.
        detail.loanDetail = JSON.parseObject("{body:{loanId:'" + id + "',reqMoney:50000,reqTime:'2024-01-01 10:00:00',"
                + "startTime:'2024-01-01 10:00:00',endTime:'2024-01-08 10:00:00',loanStatus:3,lateFlag:1,latefees:["
                + "{type:1,money:5000,createTime:'2024-01-08'},{type:2,money:2000,createTime:'2024-01-09'},"
                + "{type:1,money:3000,createTime:'2024-01-09'}]}}", GetLoanDetailVo.class);
        // fillDetailViews redraws the screen from the loanDetail set above, without a server round
        // trip.
        detail.fillDetailViews();
        assertEquals("已逾期", detail.tvBorrowingState.getText().toString());
        // Row 1 is the type 2 reduction of 2000 fen, shown as a negative amount.
        assertEquals("-20.00元", money(detail, 1));
        // Row 3 shows the total: 5000 + 3000 − 2000 = 6000 fen, i.e. 60.00元. The same 6000 goes
        // out as the repay intent's latefee.
        assertEquals("60.00元", money(detail, 3));
        assertEquals(6000, StandIn.click(detail.tvImmediateRepayment).getIntExtra("latefee", 0));
    }

    /** The detail of the loan after merging fields into it on the server. */
    private BMdetailActivity open(String id, String fields) throws Exception {
        // standin.set with a loan object merges the given fields into that loan's record on the
        // server.
        StandIn.post("{interId:'standin.set',loan:{loanId:'" + id + "'," + fields + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMdetailActivity.class).putExtra("loanid", id);
        final BMdetailActivity detail = Robolectric.buildActivity(BMdetailActivity.class, intent).setup().get();
        // loanDetail stays null until the detail reply is parsed, so a non-null value means the
        // screen has been filled.
        StandIn.waitUntil(() -> detail.loanDetail != null);
        return detail;
    }

    private String money(BMdetailActivity detail, int row) {
        // getView with a null convertView builds the row fresh, so no layout pass of the ListView
        // is needed.
        View view = detail.lvLateFee.getAdapter().getView(row, null, detail.lvLateFee);
        return ((TextView) view.findViewById(R.id.late_fee_money)).getText().toString();
    }
}
