/*
 * Drives registration by phone: the user asks for an SMS code, fills in the code and the password
 * twice, and submits. Taps reach onViewClicked, which validates input and hands a request object
 * to sendRequest. The network callbacks there talk back to the screen through countdownHandler.
 * Message 1 runs a once-a-second countdown on the send-code button, with countdownSeconds shared
 * between the handler and the click guard. Message 2 carries the new session, which is stored in
 * BaseService and in preferences before MainActivity opens and this screen finishes.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.RegisterAppCusterParam;
import cn.brivenix.data.param.VerificationCode;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.push.Push;
import cn.brivenix.utils.Logs;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.security_code_ll)
    LinearLayout securityCodeLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.repeat_password)
    ImageView repeatPassword;
    @Bind(R.id.repeat_password_ll)
    LinearLayout repeatPasswordLl;
    @Bind(R.id.protocol)
    ImageView protocol;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.protocol_l1)
    LinearLayout protocolL1;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.register_ll)
    LinearLayout registerLl;
    @Bind(R.id.security_code_im)
    ImageView securityCodeIm;
    @Bind(R.id.security_code_et)
    EditText securityCodeEt;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.repeat_password_et)
    EditText repeatPasswordEt;

    /**
     * As private final ints with constant initializers, these are constant variables, which is
     * what lets sendRequest use them as case labels.
     */
    private final int codeSendType = 1;  //短信验证码请求code
    private final int registerType = 2;  //快速注册请求code

    /**
     * 60 means no countdown is running. While the value lies between 1 and 59, the send-code click
     * is ignored.
     */
    int countdownSeconds = 60;//倒计时
    /**
     * Handles what 1 (countdown tick) and what 2 (successful registration). It is created in
     * onCreate with no looper argument, so its messages run on the main thread.
     */
    Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, since every bound view is required; the handler
        // below relies on securityCode being set.
        ButterKnife.bind(this);
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Worked trace: the first tick at 60 shows 60秒后重发 and leaves 59. The tick at 1
                    // shows 1秒后重发 and leaves 0. The next tick, at 0, takes the else branch, for
                    // sixty-one ticks in all.
                    if (countdownSeconds > 0) {//倒计时没有结束，重置TextView内容
                        String time = countdownSeconds + "秒后重发";
                        securityCode.setText(time);
                        countdownSeconds--;
                        // Re-posts itself each second. The else branch stops the chain, by
                        // resetting to 60, and so does onDestroy.
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        // Back at 60, the send-code guard in onViewClicked accepts clicks again,
                        // and the button text ends as 发送验证码.
                        countdownSeconds = 60;
                        securityCode.setText("发送验证码");
                    }
                } else if (msg.what == 2) {
                    // msg.obj is the Body posted by the registration callback, which sends this
                    // message only for a non-null body.
                    LoginByPhoneVo.Body bodyRegisterCust = (LoginByPhoneVo.Body) msg.obj;
                    // The session goes into the BaseService singleton: user info, token and the
                    // login flag.
                    BaseService.getInstance().userInfo = bodyRegisterCust;
                    BaseService.getInstance().token = bodyRegisterCust.token;
                    BaseService.getInstance().isLogin = true;
                    Logs.logDebug("rtyyyyyy", "------" + bodyRegisterCust.custId);
                    // The token is also written under key token in the private preferences file
                    // named token. apply writes it to disk in the background.
                    SharedPreferences Registertoken = getSharedPreferences("token", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = Registertoken.edit();
                    edit.putString("token", bodyRegisterCust.token);
                    edit.apply();
                    Intent i = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(i);
                    // finish removes this screen, so going back from MainActivity does not return
                    // to registration.
                    finish();
                }
            }

            ;
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running ends with the screen.
        countdownHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Taps on the four input fields match no case and do nothing.
     */
    @OnClick({R.id.back, R.id.protocol_tv, R.id.register, R.id.user_account_et, R.id.security_code_et, R.id.security_code, R.id.user_password_et, R.id.repeat_password_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.security_code://发送验证码
                // isNotFastClick guards only this case. The countdown check inside blocks resends
                // while 1 to 59 seconds remain.
                if (isNotFastClick()) {
                    if (countdownSeconds <= 0 || countdownSeconds >= 60) {
                        // When input is rejected, break leaves the switch, so nothing is sent and
                        // the countdown does not start.
                        String accounts = userAccountEt.getText().toString().trim();
                        if (TextUtils.isEmpty(accounts)) {
                            showToast("请输入手机号码");
                            break;
                        }
                        boolean accountBl = PatternMatch.getInstance().isMobileNo(accounts);
                        if (!accountBl) {
                            Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                            break;
                        }
                        VerificationCode verificationCode = new VerificationCode();
                        verificationCode.phoneNo = accounts;
                        // The request goes out with codeSendType, so sendRequest parses its reply
                        // as a BaseVo and starts the countdown on any reply that has a head.
                        verificationCode.type = 1;
                        verificationCode.data = new BaseVo();
                        sendRequest(verificationCode, codeSendType);
                    }
                    break;
                }
                break;
            case R.id.protocol_tv: //用户协议
                Intent i = new Intent(RegisterActivity.this, RateInquiryActivity.class);
                i.putExtra("type", "user");
                startActivity(i);
                break;
            case R.id.register: //注册

                // The locals userAccount, securityCode and, below, register shadow the fields of
                // the same names. Within this case, those names mean the entered strings and the
                // request.
                String repeatPass = repeatPasswordEt.getText().toString().trim();
                String userAccount = userAccountEt.getText().toString().trim();
                String securityCode = securityCodeEt.getText().toString().trim();
                String password = userPasswordEt.getText().toString().trim();
                // A fresh queue of capacity 4 holds one entry per field, each pairing a prompt
                // with the entered text. The format checks below run only if drainMessageQueue
                // returns true.
                messageQueue = new ArrayBlockingQueue<>(4);
                enqueueMessage("请输入手机号码", userAccount);
                enqueueMessage("请输入验证码", securityCode);
                enqueueMessage("请输入密码", password);
                enqueueMessage("请输入重复密码", repeatPass);
                if (drainMessageQueue()) {
                    boolean isMobile = PatternMatch.getInstance().isMobileNo(userAccount);
                    boolean passwordBl = PatternMatch.getInstance().isValidPassword(password);
                    boolean repeatPasswordBl = PatternMatch.getInstance().isValidPassword(repeatPass);
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // phone pattern, code length exactly 4, password pattern, repeat pattern, then
                    // equality. For example, the code 12345 passes the empty check but fails on
                    // its length of 5. return leaves onViewClicked at once.
                    if (!isMobile) {

                        Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                        return;
                    } else if (securityCode.length() != 4) {

                        Toast.makeText(this, "你输入的验证码格式有误", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!passwordBl) {

                        Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!repeatPasswordBl) {

                        Toast.makeText(this, "你输入重复密码格式有误", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!repeatPass.equals(password)) {

                        Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String clientId = Push.getClientId(this);
                    RegisterAppCusterParam register = new RegisterAppCusterParam();
                    register.data = new LoginByPhoneVo();
                    register.phoneNo = userAccount;
                    register.verificationCode = securityCode;
                    register.clientid = clientId;
                    // Only the encrypted result goes in the request. Encrpty.encrypt receives the
                    // phone number together with the raw password.
                    register.password = Encrpty.encrypt(register.phoneNo, password);
                    sendRequest(register, registerType);
                }
                break;
        }
    }

    /**
     * 发起网络请求，type 区分短信验证码和快速注册
     */
    private void sendRequest(BaseParam param, int type) {
        // A new NetReq is built per call. type picks the response type parsed.
        NetReq netReq = new NetReq(this);
        // A type that matches neither constant makes no request at all.
        switch (type) {
            //短信验证码
            case codeSendType:
                netReq.request(param, new Http_custom<BaseVo>(RegisterActivity.this) {
                    @Override
                    public void onNext(BaseVo baseVo) {
                        // A reply with no head is ignored. With a head, the countdown starts and
                        // head.msg is shown whatever the result, since resultCode is not checked
                        // here.
                        if (baseVo.head != null) {
                            countdownHandler.sendEmptyMessage(1);
                            String msg = baseVo.head.msg;
                            Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, not only a timeout, shows the same 连接超时 toast, and the
                        // countdown does not start.
                        Toast.makeText(RegisterActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            //快速注册
            case registerType:
                netReq.request(param, new Http_custom<LoginByPhoneVo>(RegisterActivity.this) {
                    @Override
                    public void onNext(LoginByPhoneVo loginByPhoneVo) {
                        if (loginByPhoneVo.head != null) {
                            String msg = loginByPhoneVo.head.msg;
                            String code = loginByPhoneVo.head.resultCode;
                            // An empty resultCode only shows the server message. Otherwise
                            // StringCode.getErrCode maps it: Seccess with a body posts message 2,
                            // Err_Default shows the message, and any other result reaches no case
                            // and shows nothing.
                            if (TextUtils.isEmpty(code)) {
                                showToast(msg);
                            } else {
                                switch (StringCode.getErrCode(code)) {
                                    case Seccess:
                                        LoginByPhoneVo.Body bodyRegisterCust = loginByPhoneVo.body;
                                        if (bodyRegisterCust != null) {
                                            // The session work is handed to countdownHandler as
                                            // message 2 rather than done here, so storing it and
                                            // switching screens run in handleMessage.
                                            Message out = countdownHandler.obtainMessage();
                                            out.obj = bodyRegisterCust;
                                            out.what = 2;
                                            countdownHandler.sendMessage(out);
                                        }
                                        break;
                                    case Err_Default:
                                        showToast(msg);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }
}
