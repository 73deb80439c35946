/*
 * Checks that RenewActivity, opened through RepaymentActivityTest.open with that helper's amounts,
 * shows its fees and total and pays through the MobileSecurePayer channel. The first submit
 * expects a not-finished toast while the payer answers unpaid. After answerPaidForTest(true), the
 * second submit reaches RepaySuccessActivity.
 */
package cn.brivenix.activity;

import cn.brivenix.StandIn;

import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RenewActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    @After
    public void answerUnpaid() {
        // Resetting the static answer after each test stops a test that set it true from affecting
        // later tests.
        MobileSecurePayer.answerPaidForTest(false);
    }

    @Test
    public void renewShowsFeesAndPaysByLianLian() throws Exception {
        RenewActivity renew = RepaymentActivityTest.open(RenewActivity.class, "13919300001");
        // The handlefee extra of 10000 hundredths shows as 100.00, the latefee of 1000 shows as
        // 10.00, and the total of 110.00 is their sum.
        assertEquals("100.00 元", renew.fixedCycle.getText().toString());
        assertEquals("10.00 元", renew.paymentMoney.getText().toString());
        assertEquals("110.00 元", renew.payTotalMoney.getText().toString());

        renew.payLianlianRl.performClick();
        // RepaymentActivityTest.submit accepts this screen, so RenewActivity is a
        // RepaymentActivity and shares its confirm button and click guard.
        RepaymentActivityTest.submit(renew, "支付未完成");
        MobileSecurePayer.answerPaidForTest(true);
        // The paid amount passed on is 100.00, the fixed-cycle fee, not the 110.00 total.
        assertEquals("100.00", RepaymentActivityTest.submit(renew, null).getStringExtra("paymoney"));
    }
}
