/*
 * Changes the signed-in user's password. A click on the submit container runs
 * submitPasswordChange, which checks that all three fields are filled and well formed and that the
 * new password matches its repeat. It then sends both passwords, encrypted with the stored phone
 * number, through NetReq. On success ModifyPasswordCall clears the user and token from BaseService
 * and from the "token" preferences file, sets shouldFinish and closes the screen.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.ModifyCustPasswordParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.encrpty.Encrpty;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.modify_password_back)
    ImageView modifyPasswordBack;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @Bind(R.id.rl_modify)
    RelativeLayout rlModify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
    }

    /**
     * Back finishes without sending anything; the submit container starts the checks in
     * submitPasswordChange.
     */
    @OnClick({R.id.modify_password_back, R.id.rl_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_password_back:
                finish();
                break;
            case R.id.rl_modify:
                //上传密码修改
                submitPasswordChange();
                break;
        }
    }

    private void submitPasswordChange() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String repeatPassword = etRepeatPassword.getText().toString().trim();
        // Capacity 3 gives one slot for each field queued below, and a new queue is made for each
        // submission.
        messageQueue = new ArrayBlockingQueue<>(3);
        enqueueMessage("请输入原密码", oldPassword);
        enqueueMessage("请输入新密码", newPassword);
        enqueueMessage("请输入重复密码", repeatPassword);
        // Nothing below runs unless drainMessageQueue returns true for this queue.
        if (drainMessageQueue()) {
            boolean isOldPassword = PatternMatch.getInstance().isValidPassword(oldPassword);
            boolean isNewPassword = PatternMatch.getInstance().isValidPassword(newPassword);
            boolean isRepeatPassword = PatternMatch.getInstance().isValidPassword(repeatPassword);
            // Format is checked before equality, and only the first badly formed field, in old,
            // new, repeat order, is reported.
            if (isOldPassword && isNewPassword && isRepeatPassword) {
                // Two well-formed but different entries get the mismatch message, and no request
                // is sent.
                if (newPassword.equals(repeatPassword)) {
                    NetReq netReq = new NetReq(this);
                    ModifyCustPasswordParam param = new ModifyCustPasswordParam();
                    param.data = new BaseVo();
                    // Reads userInfo.phoneNo, so BaseService.userInfo must already be set, as
                    // LoginHandler does. The phone number is the same first argument that
                    // LoginActivity passes to Encrpty.encrypt.
                    param.oldPassword = Encrpty.encrypt(BaseService.getInstance().userInfo.phoneNo, oldPassword);
                    param.newPassword = Encrpty.encrypt(BaseService.getInstance().userInfo.phoneNo, newPassword);

                    // On success, ModifyPasswordCall logs the user out locally and closes
                    // this screen.
                    netReq.request(param, new ModifyPasswordCall(this));
                } else {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                }
            } else if (!isOldPassword) {
                Toast.makeText(this, "你输入的原密码格式有误，请重新输入", Toast.LENGTH_LONG).show();
            } else if (!isNewPassword) {
                Toast.makeText(this, "你输入的新密码格式有误，请重新输入", Toast.LENGTH_LONG).show();
            } else if (!isRepeatPassword) {
                Toast.makeText(this, "你输入的重复密码格式有误，请重新输入", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "你输入的密码格式有误，请重新输入", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A static callback that holds the activity through an explicit field; only onSuccess is
     * overridden.
     */
    static class ModifyPasswordCall extends NetReq.NetCall {
        final ModifyPasswordActivity activity;
        ModifyPasswordCall(ModifyPasswordActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public void onSuccess(BaseParam baseParam) {
            Toast.makeText(activity.getBaseContext(), "修改成功", Toast.LENGTH_LONG).show();
            // 清除已登陆信息
            BaseService.getInstance().shouldFinish = true;
            BaseService.getInstance().token = "";
            // With userInfo null, MainActivity's hk tab sends the user to LoginActivity again.
            BaseService.getInstance().userInfo = null;
            SharedPreferences sp;
            sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // This overwrites the token that LoginHandler saved under the same file and key.
            editor.putString("token", "");
            editor.apply();
            // finish runs after apply has queued the write of the empty token.
            activity.finish();
        }
    }
}
