/*
 * Verifies that RateInquiryActivity shows the right title and loads the right page for each way it
 * is opened: directly with no extras, from RegisterActivity's protocol link and from
 * MySetActivity's common-problem row. open returns the title text and the WebView's last loaded
 * URL, joined by one space, so a single assertion checks both.
 */
package cn.brivenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.brivenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateInquiryActivityTest {

    /** Opens the page by a click on the screen that links it; returns title and loaded URL. */
    private static String open(Class<? extends Activity> from, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateInquiryActivity.class);
        // A null source keeps the plain intent with no extras, which is the rate-page case, and
        // the id is then ignored.
        if (from != null) {
            Robolectric.buildActivity(from).setup().get().findViewById(id).performClick();
            // The intent the source screen really started replaces the plain one, so its extras
            // decide which page loads.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity page = Robolectric.buildActivity(RateInquiryActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.tv_h_title)).getText() + " "
                + shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void ratePageAgreementAndFaq() {
        assertEquals("费率说明 https://www.lender.example/mobile/rate", open(null, 0));
        assertEquals("用户注册协议 https://www.lender.example/mobile/register-protocol",
                open(RegisterActivity.class, R.id.protocol_tv));
        assertEquals("常见问题 https://www.lender.example/mobile/faq", open(MySetActivity.class, R.id.rl_common_problem));
    }
}
