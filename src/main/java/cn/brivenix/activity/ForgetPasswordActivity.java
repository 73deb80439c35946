/*
 * Resets a forgotten password in two network steps. The user first requests an SMS code for a
 * phone number, and a successful reply starts a 60-second countdown driven by Handler messages
 * that also blocks another request. Then the form is checked field by field, the new password is
 * encrypted with the phone number and the reset is sent. The click handler, the Handler and the
 * network callbacks share countdownSeconds and handler, and a successful reset posts a message
 * that closes the page.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ResetCustPasswordParam;
import cn.brivenix.data.param.VerificationCode;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

/**
 *  忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.modify_password_back)
    ImageView modifyPasswordBack;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @Bind(R.id.rl_modify)
    RelativeLayout rlModify;
    /**
     * Both request codes are compile-time constants, which lets sendRequest use them as switch
     * case labels.
     */
    private final int sendCodeType=1;
    private final int resetPasswordType=2;

    /**
     * Built in onCreate on the main thread; message 1 is one countdown tick and message 2 closes
     * the page.
     */
    Handler handler;
    /**
     * 60 means no countdown; values 1 to 59 mean one is running and block a new code request.
     */
    int countdownSeconds=60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        //倒计时
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 1) {
                    // Trace: the first tick shows 60 and leaves 59, each later tick shows one
                    // less, and the tick that finds 0 ends the run, so the label counts 60 down to
                    // 1 over about a minute.
                    if (countdownSeconds > 0) {
                        securityCode.setText(countdownSeconds + "秒后重发");
                        countdownSeconds--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        // Restoring 60 reopens the send label, since the guard in onViewClicked
                        // only blocks 1 to 59.
                        countdownSeconds = 60;
                        securityCode.setText("发送验证码");
                    }
                } else if (msg.what == 2){
                    finish();
                }

            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running ends with the page.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * All seven bound views route here, but only the back icon, the send-code label and the submit
     * layout act; clicks on the text fields fall through.
     */
    @OnClick({R.id.modify_password_back, R.id.user_account_et, R.id.et_security_code, R.id.security_code, R.id.et_new_password, R.id.et_repeat_password, R.id.rl_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_password_back:
                this.finish();
                break;
            case R.id.user_account_et:
                break;
            case R.id.et_security_code:
                break;
            case R.id.security_code: { //发送验证码

                // isNotFastClick comes from BaseActivity; when it returns false the tap is ignored
                // before any other check.
                if (!isNotFastClick())
                    return;
                // Blocks while a countdown is running; at 60 or 0 the request goes ahead.
                if (countdownSeconds > 0 && countdownSeconds < 60)
                    return;

                String account = userAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号码");
                    return;
                }
                boolean accountBl = PatternMatch.getInstance().isMobileNo(account);
                if (!accountBl) {
                    Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }

                //发送短信
                VerificationCode param=new VerificationCode();
                param.phoneNo=account;
                param.type=2;
                param.data=new BaseVo();

                sendRequest(param, sendCodeType);

                break;
            }
            case R.id.et_new_password:
                break;
            case R.id.et_repeat_password:
                break;
            case R.id.rl_modify:  //提交

                String userAccount = userAccountEt.getText().toString().trim();
                String securityCode = etSecurityCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String repeatPassword = etRepeatPassword.getText().toString().trim();

                // A new queue with four slots, one per form field, is made for each submit; the
                // enqueue order sets which message drainMessageQueue takes first, and a false
                // result stops the submit.
                messageQueue = new ArrayBlockingQueue<>(4);
                enqueueMessage("请输入手机号码", userAccount);
                enqueueMessage("请输入验证码", securityCode);
                enqueueMessage("请输入新的密码", newPassword);
                enqueueMessage("请输入重复密码", repeatPassword);
                if (!drainMessageQueue())
                    return;

                // Equality is checked before any format check, so a mismatch is reported even when
                // both passwords are also badly formed.
                if (!newPassword.equals(repeatPassword)) {
                    Toast.makeText(this, "你输入新的密码和重复密码不一致,请重新输入", Toast.LENGTH_LONG).show();
                    return;
                }

                //验证手机号，和密码格式
                boolean isMobile = PatternMatch.getInstance().isMobileNo(userAccount);
                boolean newPasswordBl = PatternMatch.getInstance().isValidPassword(newPassword);
                boolean repeatPasswordBl = PatternMatch.getInstance().isValidPassword(repeatPassword);
                if (!isMobile) {
                    Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }
                // The code must be exactly four characters after trimming; for example "12345" or
                // "123" is rejected here.
                if (securityCode.length()!=4) {
                    Toast.makeText(this, "你输入的验证码格式有误", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!newPasswordBl) {
                    Toast.makeText(this, "你输入新的密码格式有误", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!repeatPasswordBl) {
                    Toast.makeText(this, "你输入重复密码格式有误", Toast.LENGTH_LONG).show();
                    return;
                }

                //提交
                ResetCustPasswordParam param=new ResetCustPasswordParam();
                param.phoneNo=userAccount;
                param.password=newPassword;
                param.verificationCode=securityCode;
                param.data=new BaseVo();

                // Overwrites the plain password set above, so the request carries only the value
                // Encrpty.encrypt returns for this phone number and password.
                param.password=Encrpty.encrypt(param.phoneNo, newPassword);

                sendRequest(param, resetPasswordType);


                break;
        }
    }


    /**
     * type picks the request. sendCodeType expects a VerificationCode and resetPasswordType a
     * ResetCustPasswordParam; for the latter any other param class throws ClassCastException at
     * the cast.
     */
    private void sendRequest(BaseParam param, int type) {
        NetReq req=new NetReq(this);

        switch (type) {

            case sendCodeType: //发送验证码
                req.request(param, new NetReq.NetCall<BaseParam>() {
                    @Override
                    public void onSuccess(BaseParam baseParam) {

                        // The first tick comes at once on success, so the resend check holds from
                        // then on. Each tick then posts the next one.
                        handler.sendEmptyMessage(1);
                    }
                });

                break;
            case resetPasswordType:  //提交重设密码

                ResetCustPasswordParam phoneParam=(ResetCustPasswordParam) param;
                req.request(phoneParam, new NetReq.NetCall<ResetCustPasswordParam>() {
                    @Override
                    public void onSuccess(ResetCustPasswordParam baseParam) {
                        // Message 2 is handled on the main thread by the Handler, which finishes
                        // the activity.
                        handler.sendEmptyMessage(2);
                    }
                });

                break;
        }
    }


}
