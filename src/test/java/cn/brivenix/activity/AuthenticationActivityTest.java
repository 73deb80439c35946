package cn.brivenix.activity;

import android.widget.EditText;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.StandIn;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    /**
     * StandIn.logIn merges these members into the customer's record. readyCustomer has already
     * completed every check, so this sets all four statuses back to 0 before the screen loads.
     */
    private static final String NONE_DONE = "certificationStatus:0,cardBindStatus:0,mobileStatus:0,zfbStatus:0";
    private AuthenticationActivity auth;

    @Before
    public void setUp() throws Exception {
        // start runs only once per JVM. logOut clears the BaseService session and ButterKnife's
        // click guard left over from an earlier test.
        StandIn.start();
        StandIn.logOut();
    }

    /**
     * Returns the row's current text, for example "身份认证：未认证".
     */
    private String state(int row) {
        return ((TextView) auth.findViewById(row)).getText().toString();
    }

    /** Taps a pending check and waits until the screen shows it done. */
    private void complete(final int row) throws Exception {
        // The click sends the check to the server. waitUntil keeps idling the looper until the
        // reply marks the row done, and fails after about 10 s.
        auth.findViewById(row).performClick();
        StandIn.waitUntil(() -> state(row).endsWith("：已认证"));
    }

    private void card(String bankName, String cardNumber) {
        ((EditText) auth.findViewById(R.id.auth_bank_name)).setText(bankName);
        ((EditText) auth.findViewById(R.id.auth_card_number)).setText(cardNumber);
    }

    @Test
    public void completesEachCheckThroughTheServer() throws Exception {
        StandIn.logIn("13977300001", NONE_DONE);
        auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertEquals("身份认证：未认证", state(R.id.auth_identity));
        assertEquals("银行卡认证：未认证", state(R.id.auth_card));
        assertEquals("运营商认证：未认证", state(R.id.auth_carrier));
        assertEquals("支付宝认证：未认证", state(R.id.auth_alipay));
        complete(R.id.auth_identity);
        // Carrier is still pending after identity completes, so finishing one check must not mark
        // the others done.
        assertEquals("运营商认证：未认证", state(R.id.auth_carrier));
        complete(R.id.auth_carrier);
        complete(R.id.auth_alipay);
        card("中国银行", "6217000011112222");
        complete(R.id.auth_card);
        // The session's userInfo is read after the card check. The screen must have written the
        // bank fields and all four statuses into it; each status is 2, which gives "2222".
        LoginByPhoneVo.Body user = BaseService.getInstance().userInfo;
        assertEquals("中国银行", user.bankName);
        assertEquals("6217000011112222", user.cardNumber);
        assertEquals("2222", "" + user.certificationStatus + user.cardBindStatus + user.mobileStatus + user.zfbStatus);
    }

    @Test
    public void bankCardNeedsNameAndNumber() throws Exception {
        StandIn.logIn("13977300002", NONE_DONE);
        auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Both fields are empty, so the click only raises the missing-bank-name toast.
        auth.findViewById(R.id.auth_card).performClick();
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        // A card number that is only a space counts as missing.
        card("中国银行", " ");
        auth.findViewById(R.id.auth_card).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // The sleep and the idle give any stray reply time to land. The row must still read
        // pending afterwards.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("银行卡认证：未认证", state(R.id.auth_card));
    }
}
