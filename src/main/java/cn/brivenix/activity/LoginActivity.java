/*
 * Signs a user in by phone number and password. A click on the login button reads both fields and
 * checks them through the inherited message queue and PatternMatch. It then encrypts the password
 * with the phone number and sends the request through sendLoginRequest. The success callback wraps
 * the response body in a Message for LoginHandler, which stores the user, token and login flag in
 * BaseService, saves the token to the "token" preferences file and closes the screen. The back key
 * checks BaseService.backToMain to decide whether MainActivity is opened first.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.LoginByPhoneParam;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.push.Push;
import cn.brivenix.utils.Logs;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.user_password_ll)
    LinearLayout userPasswordLl;
    @Bind(R.id.line1)
    TextView line1;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.login_ll)
    LinearLayout loginLl;
    @Bind(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @Bind(R.id.user_login_tv)
    TextView userLoginTv;
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is tied to the main
     * thread's Looper and LoginHandler.handleMessage runs there; the success callback in
     * sendLoginRequest posts to it.
     */
    Handler handler;
    /**
     * This one value is both the request switch case and the Message.what that LoginHandler acts
     * on.
     */
    private final int loginType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView, because the @Bind fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        handler = new LoginHandler(this);
    }

    @OnClick({R.id.user_login_tv, R.id.register_tv, R.id.forget_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_login_tv:
                //判断电话号码是否合法
                String password = userPasswordEt.getText().toString().trim();
                String phone = userAccountEt.getText().toString().trim();
                // A new queue is made on each click, sized 2 for the phone and password entries
                // queued just below.
                messageQueue = new ArrayBlockingQueue<>(2);
                enqueueMessage("请输入手机号码", phone);
                enqueueMessage("请输入密码", password);
                String clientId = Push.getClientId(this);
                Push.initPush(this);
                // The format checks and the request only run when drainMessageQueue returns true
                // for this click's queue.
                if (drainMessageQueue()) {
                    boolean isPhone = PatternMatch.getInstance().isMobileNo(phone);
                    boolean isPassword = PatternMatch.getInstance().isValidPassword(password);
                    // The phone is checked first, so when both fields are badly formed only the
                    // phone message is shown.
                    if (!isPhone) {
                        Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    } else if (!isPassword) {
                        Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_LONG).show();
                    } else {
                        LoginByPhoneParam param=new LoginByPhoneParam();
                        param.data=new LoginByPhoneVo();
                        param.phoneNo=phone;
                        param.clientid=clientId;
                        // The phone number is the first argument to Encrpty.encrypt, the same
                        // pairing ModifyPasswordActivity uses with the stored phoneNo.
                        param.password= Encrpty.encrypt(param.phoneNo, password);
                        sendLoginRequest(param,loginType);
                    }

                }
                break;

            case R.id.register_tv:
                //跳转到注册界面
                Intent i = new Intent(this, RegisterActivity.class);
                startActivity(i);

                break;

            case R.id.forget_password_tv:
                //跳转到忘记密码界面
                Intent j = new Intent(this, ForgetPasswordActivity.class);
                startActivity(j);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPress = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When backToMain is 1, MainActivity is started and the flag is cleared before
            // finishing, so a later back press on a new login screen only closes it. This branch
            // returns false and the plain-finish branch returns true.
            if (BaseService.getInstance().backToMain == 1) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                BaseService.getInstance().backToMain = 0;
                this.finish();
            } else {
                this.finish();
                isPress = true;
            }
        } else {
            isPress = super.onKeyDown(keyCode, event);
        }
        return isPress;
    }
    private void sendLoginRequest(BaseParam param,int type){
      NetReq re=new NetReq(this);
        switch (type){
            // This is legal as a case label because loginType is a final int set from a constant,
            // which makes it a compile-time constant.
            case loginType:
                re.request(param,new NetReq.NetCall(){
                    @Override
                    public void onSuccess(BaseParam baseParam) {
                        Message msg=new Message();
                        msg.what=loginType;
                        // Only the body of the LoginByPhoneVo response travels in msg.obj;
                        // LoginHandler casts it back to LoginByPhoneVo.Body.
                        msg.obj=((LoginByPhoneVo)baseParam.data).body;
                        handler.sendMessage(msg);
                    }
                });
                break;
        }
    }

    /**
     * Static, so it holds the activity only through its explicit field and not through an implicit
     * outer reference.
     */
    static class LoginHandler extends Handler {
        final LoginActivity activity;
        LoginHandler(LoginActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            // Only loginType is processed. Any other message is ignored.
            if( msg.what==activity.loginType) {
                //处理登陆结果
                LoginByPhoneVo.Body vo = (LoginByPhoneVo.Body) msg.obj;
                // The user record, token and login flag are set together; MainActivity's hk tab
                // reads userInfo and its onStart reads isLogin.
                BaseService.getInstance().userInfo = vo;
                BaseService.getInstance().token = vo.token;
                BaseService.getInstance().isLogin = true;
                Logs.logDebug("rtyyyyyy", "------"+vo.custId);
                SharedPreferences sp;
                sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // ModifyPasswordCall overwrites this same file and key after a password change.
                editor.putString("token", vo.token);
                // apply writes the preferences file asynchronously, so finish does not wait for
                // the disk write.
                editor.apply();
                activity.finish();
            }
        }
    }
}
