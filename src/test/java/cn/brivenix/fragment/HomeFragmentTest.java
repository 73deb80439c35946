/*
 * Exercises HomeFragment inside MainActivity. openHome builds the activity and waits until
 * BaseService.userInfo is replaced by the customer fetched from the server. tapLoan clicks the
 * loan button and waits for another replacement, because the button decides on freshly fetched
 * figures. The tests cover the credit figures and badge, the ad pager and its link, the outcomes
 * of the loan button, and replies that arrive with no ads or after a screen is destroyed.
 * StandIn.logIn and StandIn.setCustomer prepare customers; their extra strings set fields such as
 * usedCredit and certificationStatus.
 */
package cn.brivenix.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
    }

    /** Opens the main screen and waits until home has fetched the customer from the server. */
    private void openHome() throws Exception {
        final LoginByPhoneVo.Body cached = BaseService.getInstance().userInfo;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The wait compares references, so any newly stored Body ends it, even one whose values
        // equal the cached one.
        StandIn.waitUntil(() -> BaseService.getInstance().userInfo != cached);
    }

    /** Taps the loan button and waits for the fresh customer that decides where it goes. */
    private void tapLoan() throws Exception {
        final LoginByPhoneVo.Body cached = BaseService.getInstance().userInfo;
        home.loanBtn.performClick();
        StandIn.waitUntil(() -> BaseService.getInstance().userInfo != cached);
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCreditBadgeAndAdsThatOpenTheirAddress() throws Exception {
        // usedCredit 50000 against the line gives the 3000, 500 and 2500 shown below, so amounts
        // are held in cents and shown in yuan: 50000 becomes 500.
        StandIn.logIn("13977200001", "usedCredit:50000");
        // A notice pushed for this phone turns on the badge checked below.
        app.sendBroadcast(new Intent("cn.brivenix.action.PUSH_NOTICE").setPackage(app.getPackageName())
                .putExtra("type", "2").putExtra("phone", "13977200001").putExtra("title", "还款提醒"));
        openHome();
        assertEquals("3000", home.positionTxt.getText().toString());
        assertEquals("500", home.borrowingTxt.getText().toString());
        assertEquals("2500", home.surplusTxt.getText().toString());
        assertEquals(View.VISIBLE, home.systemNotifyNumber.getVisibility());

        final ViewPager pager = (ViewPager) home.cycleViewPager.getView();
        // Waits until the pager's adapter holds four pages before clicking the first.
        StandIn.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.getChildAt(0).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        // The first page opens the ad's url_address, "service" on the server address, as a view
        // intent.
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("http://localhost:8090/service", ad.getDataString());
    }

    @Test
    public void loanButtonOpensLoanAmountForReadyCustomer() throws Exception {
        StandIn.logIn("13977200002");
        openHome();
        tapLoan();
        assertEquals(LoanNextActivity.class.getName(), next());
    }

    /** A server with no ads, then replies that reach a closed screen: home stays up and unchanged. */
    @Test
    public void noAdsAndLateRepliesLeaveHomeAsItWas() throws Exception {
        StandIn.logIn("13977200004");
        // An empty ads list leaves the pager without an adapter; the finally block restores the
        // two ads later tests expect.
        StandIn.post("{interId:'standin.set',settings:{ads:[]}}");
        try {
            openHome();
            settle();
            assertEquals(null, ((ViewPager) home.cycleViewPager.getView()).getAdapter());
        } finally {
            StandIn.post("{interId:'standin.set',settings:{ads:[{actId:'1',coverImg:'files/ad1.png',url_address:'service'},"
                    + "{actId:'2',coverImg:'files/ad2.png',url_address:'service'}]}}");
        }
        // The server answers one request at a time: one whose body is still on its way holds the
        // screen's requests back until the screen has closed.
        String body = "{interId:'toa.config'}";
        // Sends the headers, holds the body for 200 ms while a MainActivity is created and
        // destroyed, then sends the body so the held-back replies reach a destroyed screen; the
        // test passes if nothing throws.
        try (Socket held = new Socket("localhost", 8090)) {
            OutputStream out = held.getOutputStream();
            out.write(("POST / HTTP/1.1\r\nHost: localhost\r\nContent-Length: " + body.length() + "\r\n\r\n").getBytes());
            out.flush();
            Thread.sleep(200);
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            out.write(body.getBytes());
            settle();
        }
    }

    /** Lets the replies of the requests sent so far arrive. */
    private static void settle() throws Exception {
        // Polls through StandIn.waitUntil until one second of wall time has passed.
        final long end = System.currentTimeMillis() + 1000;
        StandIn.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The other three outcomes of checkLoanAccess (the fourth is the test above). */
    @Test
    public void loanButtonStopsAtChecksCreditAndContacts() throws Exception {
        String phone = "13977200003";
        // With certificationStatus 0, the tap shows the popup whose tv_authentication_now button
        // closes it and opens AuthenticationActivity.
        StandIn.logIn(phone, "certificationStatus:0");
        openHome();
        // No notice was pushed for this customer, so the badge is hidden.
        assertEquals(View.GONE, home.systemNotifyNumber.getVisibility());
        tapLoan();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_authentication_now).performClick();
        assertFalse(pop.isShowing());
        assertEquals(AuthenticationActivity.class.getName(), next());

        // The line used up on the server after home was drawn: the tap decides on the fetched figures.
        StandIn.setCustomer(phone, "certificationStatus:2,usedCredit:400000");
        tapLoan();
        // usedCredit 400000 uses up the whole line, so the surplus shows 0, a toast appears and
        // nothing starts.
        assertEquals("0", home.surplusTxt.getText().toString());
        assertEquals("您的信用额度已全部用完", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        StandIn.setCustomer(phone, "usedCredit:0,hasElinkman:0");
        // Pausing and resuming fetches the customer again, so the surplus returns to 3000 before
        // the tap.
        main.pause().resume();
        StandIn.waitUntil(() -> "3000".equals(home.surplusTxt.getText().toString()));
        tapLoan();
        // With hasElinkman 0 the button goes to MyLoanActivity rather than LoanNextActivity.
        assertEquals(MyLoanActivity.class.getName(), next());
    }
}
