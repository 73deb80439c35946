/*
 * Checks the amount chosen with the SliderRuler on LoanNextActivity. open builds the screen and
 * waits until the management-fee text shows a percent. drag presses at x=500, moves and releases
 * at 500+dx, then reads the loanamount text. The amount starts at 1500, or at 100 when less than
 * 1500 is left. Dragging left raises it up to the credit left, dragging right lowers it to 100,
 * and it moves in steps of 100.
 */
package cn.brivenix.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.activity.LoanNextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SliderRulerTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    /** Drags the ruler by dx and returns the amount LoanNextActivity shows. */
    private static String drag(Activity a, float dx) {
        SliderRuler ruler = (SliderRuler) a.findViewById(R.id.weight_ruler);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The move and the release both land at 500+dx, so dx alone sets the distance dragged.
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 500 : 500 + dx, 50, 0));
        }
        return ((TextView) a.findViewById(R.id.loanamount)).getText().toString();
    }

    /** Opens LoanNextActivity and waits for its rates, so that no reply lands in a later test. */
    private static Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(LoanNextActivity.class).setup().get();
        TextView rate = (TextView) a.findViewById(R.id.magfee_tv);
        StandIn.waitUntil(() -> rate.getText().toString().contains("%"));
        return a;
    }

    @Test
    public void startsAt1500OrAtTheLeastAndReachesTheCreditLeft() throws Exception {
        StandIn.logIn("13977700001"); // credit line 3000 yuan, none used
        Activity a = open();
        assertEquals("1500元", drag(a, 0));
        // A large rightward drag stops at the 100 minimum, and a large leftward one at the 3000
        // credit left.
        assertEquals("100元", drag(a, 10000));
        assertEquals("3000元", drag(a, -10000));
        // Each drag starts from the amount left by the previous one: 50 pixels right takes 3000
        // down one step to 2900.
        assertEquals("2900元", drag(a, 50));

        // 230000 used leaves 70000 cents of the 300000 line, shown as 700; logging in again loads
        // the new figure.
        StandIn.post("{interId:'standin.set',customer:{phoneNo:'13977700001',usedCredit:230000}}");
        StandIn.logIn("13977700001"); // 700 yuan left
        a = open();
        // With only 700 left, the ruler starts at 100 instead of 1500.
        assertEquals("100元", drag(a, 0));
        assertEquals("700元", drag(a, -10000));
    }
}
