/*
 * Drives the contract-to-signature flow under Robolectric. openSign builds ContractActivity with
 * the loan amounts, taps its contract button and builds SignActivity from the intent that tap
 * starts. draw feeds a three-event stroke to the signing pad. setUp restarts StandIn, logs out,
 * grants storage and phone permissions and creates DCIM/Camera, where the signature is saved as a
 * PNG. One test follows a submitted signature to the server's loan list, then to the success
 * screen and its countdown back to MainActivity. The other makes the save fail, then checks that a
 * refused loan leaves the button usable.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.brivenix.StandIn;
import cn.brivenix.services.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    private SignActivity sign;

    /** The device's part: storage and phone permissions granted, the camera folder present. */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.logOut();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // mkdirs returns false when the folder already exists, so this also asserts that each test
        // starts without it; the first test then expects exactly one file there.
        assertTrue(camera.mkdirs());
    }

    /**
     * Pops the next started activity and returns its class name; if nothing was started,
     * getNextStartedActivity returns null and this throws NullPointerException.
     */
    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sends DOWN, MOVE and UP 10 ms apart along one stroke through (20,20), (50,30) and (80,40),
     * enough for screenshotBtn to go on instead of prompting for a signature.
     */
    private void draw() {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            sign.signhb.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 20 + i * 30, 20 + i * 10, 0));
        }
    }

    /** Opens the signing page with the amounts as the contract page passes them on. */
    private void openSign(int reqMoney, int handleFee) {
        // ContractActivity takes reqMoney and handleFee from this intent and hands them on to the
        // signing intent, which is how the submitted loan later carries 150000 and 3150.
        Intent in = new Intent(app, ContractActivity.class).putExtra("reqMoney", reqMoney).putExtra("handleFee", handleFee);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, in).setup().get();
        assertEquals("三方借款合同", contract.TitleEt.getText().toString());
        StandIn.tap(contract.contractBtn);
        Intent signing = shadowOf(app).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), signing.getComponent().getClassName());
        sign = Robolectric.buildActivity(SignActivity.class, signing).setup().get();
    }

    @Test
    public void signedContractSubmitsTheLoanAndReturnsHome() throws Exception {
        String token = StandIn.logIn("13977600001").token;
        openSign(150000, 3150);
        draw();
        // Clearing the pad after drawing restores the empty-pad case, so the next tap only raises
        // the prompt toast.
        StandIn.tap(sign.reautographBtn);
        StandIn.tap(sign.screenshotBtn);
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        draw();
        StandIn.tap(sign.screenshotBtn);
        // Submission completes asynchronously, so poll until the success screen has been started.
        StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SuccessActivity.class.getName(), next());
        // Exactly one file, a PNG: the signature was saved once.
        assertEquals(1, camera.list().length);
        assertTrue(camera.list()[0].endsWith(".png"));
        assertEquals(150000, BaseService.getInstance().userInfo.usedCredit);
        // Reads this customer's loans back from the server with the same token; the first entry is
        // expected to be the loan just submitted.
        JSONObject loan = JSON.parseObject(StandIn.post("{interId:'toa.loanOrder',pageNo:1,pageSize:9,token:'" + token + "'}"))
                .getJSONObject("body").getJSONArray("list").getJSONObject(0);
        assertEquals(150000, loan.getIntValue("reqMoney"));
        assertEquals(3150, loan.getIntValue("handleFee"));
        assertTrue(loan.getString("signImage").startsWith("http://localhost:8090/files/upload"));

        // A fresh SuccessActivity counts down and then opens MainActivity with NEW_TASK and
        // CLEAR_TASK, which drops the loan flow's back stack.
        final SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        StandIn.waitUntil(() -> success.timeView.getText().toString().startsWith("1秒"));
        StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void refusedLoanLetsTheCustomerTryAgain() throws Exception {
        StandIn.logIn("13977600002");
        openSign(400000, 8400);
        assertTrue(camera.delete()); // no camera folder: saving the signature fails
        draw();
        StandIn.tap(sign.screenshotBtn);
        // With no folder the save fails and the button stays enabled, so the customer can try
        // again.
        assertTrue(sign.screenshotBtn.isEnabled());
        assertTrue(camera.mkdirs());
        StandIn.tap(sign.screenshotBtn);
        // This time the server refuses the loan, so the button is enabled again, the failure toast
        // shows, no credit is used and no screen opens.
        StandIn.waitUntil(() -> sign.screenshotBtn.isEnabled());
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BaseService.getInstance().userInfo.usedCredit);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
