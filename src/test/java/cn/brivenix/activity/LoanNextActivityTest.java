/*
 * Tests LoanNextActivity's amount picker. A logged-in customer opens the screen, the test waits
 * for the rates from the server, then drags the ruler and reads the amount, interest, fee and
 * arrival texts. drag sends a down, move and up gesture at x 5000, so the ruler scrolls by dx.
 * Taps on the fee link and on the next step check the started activity; for the contract they also
 * check the fen values it carries.
 */
package cn.brivenix.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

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
public class LoanNextActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoanNextActivity loan;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    /** Opens the screen and waits for the rates from the server. */
    private void open() throws Exception {
        loan = Robolectric.buildActivity(LoanNextActivity.class).setup().get();
        // The fee label shows the rate only after the rates reply arrives, so seeing "0.2%" marks
        // the screen as ready.
        StandIn.waitUntil(() -> loan.magfeeTv.getText().toString().contains("0.2%"));
    }

    /** Drags the ruler dx px to the left (positive: larger amounts). */
    private void drag(int dx) {
        long t = SystemClock.uptimeMillis();
        loan.weightRuler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5000, 10, 0));
        loan.weightRuler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000 - dx, 10, 0));
        loan.weightRuler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000 - dx, 10, 0));
    }

    private String figures() {
        return loan.loanamount.getText() + " " + loan.interestTxt.getText() + " " + loan.magfeeTxt.getText()
                + " " + loan.arrivalMoney.getText();
    }

    @Test
    public void amountFiguresCardAndContract() throws Exception {
        StandIn.logIn("13977500001");
        open();
        // Stand-in rates: interest 10, fee 20 basis points a day; a loan runs 7 days.
        assertEquals("借款利息（0.1%／天）", loan.interestTv.getText().toString());
        assertEquals("管理费（0.2%／天）", loan.magfeeTv.getText().toString());
        // Worked: 1500 yuan over 7 days at 0.1% a day is 10.5 of interest, and at 0.2% a day is
        // 21.0 of fee. What arrives is 1500 − 10.5 − 21.0 = 1468.5.
        assertEquals("1500元 10.5元 21.0元 1468.5元", figures());
        // The card comes from readyCustomer's bindCard: the bank name plus the last four digits of
        // 6225880112345678.
        assertEquals("招商银行 （5678）", loan.bankCard.getText().toString());
        drag(100);
        // The 100 px drag moved the amount to 1700 yuan. 1700 × 0.7% = 11.9 and 1700 × 1.4% =
        // 23.8, which leaves 1664.3.
        assertEquals("1700元 11.9元 23.8元 1664.3元", figures());

        StandIn.tap(loan.magfeeBtn);
        assertEquals(RateInquiryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        StandIn.tap(loan.loannext);
        Intent contract = shadowOf(app).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        // Contract extras are in fen: 1700 yuan is 170000, and handleFee is interest plus
        // management fee.
        assertEquals(170000, contract.getIntExtra("reqMoney", 0));
        assertEquals(1190 + 2380, contract.getIntExtra("handleFee", 0));
    }

    @Test
    public void amountStaysWithinTheCreditLeft() throws Exception {
        // 3000 yuan credit, 2000 used: the ruler starts at 100 and stops at the 1000 left.
        StandIn.logIn("13977500002", "usedCredit:200000");
        open();
        // For 100 yuan: 0.7 interest and 1.4 fee, so 97.9 arrives.
        assertEquals("100元 0.7元 1.4元 97.9元", figures());
        drag(5000);
        // Even a 5000 px drag stops at the 1000 yuan left.
        assertEquals("1000元 7.0元 14.0元 979.0元", figures());
        drag(-9000);
        // Dragging back past the start holds the amount at the 100 yuan minimum.
        assertEquals("100元", loan.loanamount.getText().toString());
    }
}
