package cn.brivenix;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.standin.LenderServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The lender stand-in server (stubs/server) for the tests: started once per JVM on port 8090 with
 * a fresh data file, whose path a System property keeps, since Robolectric may load this class in
 * more than one class loader.
 */
public class StandIn {
    static final String DATA = "standin.data";

    public static void start() throws Exception {
        if (System.getProperty(DATA) == null) {
            File data = new File(Files.createTempDirectory("standin").toFile(), "lender-data.json");
            LenderServer.start(8090, data);
            System.setProperty(DATA, data.getPath());
        }
    }

    /** The last SMS code sent to phone and not used yet, or null. */
    public static String code(String phone) throws Exception {
        String text = new String(Files.readAllBytes(new File(System.getProperty(DATA)).toPath()), StandardCharsets.UTF_8);
        JSONObject sent = JSON.parseObject(text).getJSONObject("codes").getJSONObject(phone);
        return sent == null ? null : sent.getString("code");
    }

    public static String post(String json) throws Exception {
        return NetReq.post("http://localhost:8090/", json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Registers (or logs in) the customer, completes the four checks and the contacts; returns the token. */
    public static String readyCustomer(String phone, String password) throws Exception {
        String hash = Encrpty.encrypt(phone, password);
        JSONObject reply = call("toa.loginByPhone", "phoneNo", phone, "password", hash);
        if (reply.getJSONObject("body") == null) {
            call("toa.verificationCode", "phoneNo", phone, "type", 1);
            reply = call("toa.registerAppCuster", "phoneNo", phone, "verificationCode", code(phone), "password", hash);
        }
        String token = reply.getJSONObject("body").getString("token");
        for (String product : new String[]{"identity", "carrier", "alipay"}) {
            String bizNo = call("toa.createAuthOrder", "token", token, "productCode", product)
                    .getJSONObject("body").getString("bizNo");
            call("toa.dropAuthOrder", "token", token, "bizNo", bizNo, "operate", "update");
        }
        call("toa.bindCard", "token", token, "bankName", "招商银行", "cardNumber", "6225880112345678");
        call("toa.emergencyContact", "token", token, "persons", JSON.parseArray(
                "[{name:'张三',phoneNo:'13800000001',relation:'03'},{name:'李四',phoneNo:'13800000002',relation:'13'}]"));
        return token;
    }

    /** Logs a ready customer in as the app does: the token stored under "token", userInfo from the server. */
    public static LoginByPhoneVo.Body logIn(String phone) throws Exception {
        String token = readyCustomer(phone, "abc123");
        BaseService session = BaseService.getInstance();
        session.userInfo = call("toa.getCustInfoByToken", "token", token).getObject("body", LoginByPhoneVo.Body.class);
        session.token = token;
        session.isLogin = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("token", 0).edit().putString("token", token).commit();
        return session.userInfo;
    }

    /** Merges fields (JSON members, e.g. "oldStatus:1,zfbStatus:0") into the customer's record on the server. */
    public static void setCustomer(String phone, String fields) throws Exception {
        post("{interId:'standin.set',customer:{phoneNo:'" + phone + "'," + fields + "}}");
    }

    /** logIn(phone), then setCustomer(phone, fields), with userInfo fetched again. */
    public static LoginByPhoneVo.Body logIn(String phone, String fields) throws Exception {
        BaseService session = BaseService.getInstance();
        logIn(phone);
        setCustomer(phone, fields);
        return session.userInfo = call("toa.getCustInfoByToken", "token", session.token).getObject("body", LoginByPhoneVo.Body.class);
    }

    /** Logs phone in (logIn) and submits a loan for each amount (fen, fee a tenth); returns the loan ids, newest first. */
    public static List<String> logInWithLoans(String phone, int... fen) throws Exception {
        String token = logIn(phone).token;
        for (int money : fen) {
            call("toa.submitLoan", "token", token, "reqMoney", money, "handleFee", money / 10);
        }
        List<String> ids = new ArrayList<>();
        for (Object loan : call("toa.loanOrder", "token", token, "pageNo", 1, "pageSize", 99).getJSONObject("body").getJSONArray("list")) {
            ids.add(((JSONObject) loan).getString("loanId"));
        }
        return ids;
    }

    /** Drags a finger dy px over a PullLoadMoreRecyclerView (down refreshes, up loads more; 0 none); returns its list. */
    public static RecyclerView pull(View pullView, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; dy != 0 && i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 50, (dy < 0 ? 350 : 50) + dy * Math.min(i, 10) / 10, 0));
        }
        ViewGroup swipe = (ViewGroup) ((ViewGroup) pullView).getChildAt(0);
        boolean listFirst = swipe.getChildAt(0) instanceof RecyclerView;
        if (dy > 0) {
            // Robolectric draws no frames, so the spinner never hears its animation end: tell it, as a drawn frame would.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(swipe.getChildAt(listFirst ? 1 : 0));
        }
        return (RecyclerView) swipe.getChildAt(listFirst ? 0 : 1);
    }

    /** Taps view as a user does: clears the last toast, clicks, and lets the main looper run (ButterKnife's click guard needs it). */
    public static void tap(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper (ButterKnife takes one click per run), clicks view and returns the activity intent it started, or null. */
    public static Intent click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clears the session that BaseService keeps across tests. */
    public static void logOut() {
        BaseService session = BaseService.getInstance();
        session.userInfo = null;
        session.token = "";
        session.isLogin = false;
        session.backToMain = 0;
        session.shouldFinish = false;
        try {
            // ButterKnife re-enables clicks by a post that dies with the looper at a test's end: let the next click through.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject call(String interId, Object... keyValues) throws Exception {
        JSONObject request = new JSONObject().fluentPut("interId", interId);
        for (int i = 0; i < keyValues.length; i += 2) {
            request.put((String) keyValues[i], keyValues[i + 1]);
        }
        return JSON.parseObject(post(request.toJSONString()));
    }

    /** Idles the main looper until condition holds; fails after about 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // The clock moves on too, so delayed messages run as they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
