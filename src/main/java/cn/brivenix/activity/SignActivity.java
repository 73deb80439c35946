/*
 * Turns a drawn signature into a loan submission. When the submit button is clicked and the
 * drawing view reports a stroke, the button is disabled and storage and phone-state permissions
 * are requested. Once they are granted, onSucceed captures the window as a PNG, and FileService
 * uploads it. UploadCall then sends a SubmitLoanParam with the uploaded image URL and the reqMoney
 * and handleFee read from the starting intent. SubmitLoanCall opens SuccessActivity on success,
 * and each failure path re-enables the button and shows a toast.
 */
package cn.brivenix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.SubmitLoanParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.utils.Logs;
import cn.brivenix.view.PaintInvalidateRectView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignActivity extends BaseActivity {
    @Bind(R.id.back_btn) Button backBtn;
    @Bind(R.id.reautograph_btn) Button reautographBtn;
    @Bind(R.id.screenshot_btn) Button screenshotBtn;
    @Bind(R.id.signhb) PaintInvalidateRectView signhb;
    /**
     * Read from the intent extras of the same names, defaulting to 0 when an extra is absent. Both
     * go into the submit request, and reqMoney is also added to usedCredit on success.
     */
    int reqMoney,handleFee;
    private boolean signed;
    /**
     * Absolute path of the PNG written by the latest saveScreenshot call; it is reassigned on each
     * capture.
     */
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);
        // Binding has to follow setContentView, because the @Bind fields are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        reqMoney=getIntent().getIntExtra("reqMoney",0);
        handleFee=getIntent().getIntExtra("handleFee",0);
        init();
    }

    private void init(){

    }
    @OnClick({R.id.back_btn, R.id.reautograph_btn, R.id.screenshot_btn})
    public void onViewClicked(View t) {
        switch (t.getId()) {
            case R.id.back_btn:
                this.onBackPressed();
                break;
            case R.id.reautograph_btn:
                // Clearing the path and resetting moved together means the next submit click is
                // refused until a fresh stroke is drawn.
                signhb.clearPath();
                signhb.moved=false;
                break;
            case R.id.screenshot_btn:
                // The drawing view's moved flag is read at click time to decide whether a
                // signature exists.
                signed= signhb.moved;
                if(signed){
                    // Stays disabled while the save, upload and submit run; the failure callbacks
                    // in UploadCall and SubmitLoanCall re-enable it.
                    screenshotBtn.setEnabled(false);
                    // The capture starts in onSucceed once the base activity reports the
                    // permissions as granted, not from this click directly.
                    requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});

                }else {
                    Toast.makeText(this,"请签名",Toast.LENGTH_SHORT).show();
                }
                break;

            default:break;
        }
    }

    /**
     * Called by the base activity after the permissions requested at the submit click are granted;
     * it is the caller of saveScreenshot in this class.
     */
    @Override
    public void onSucceed(int what, @NonNull List<String> grantPermissions) {
        super.onSucceed(what, grantPermissions);
        saveScreenshot();
    }

    /**
     * Captures the decor view through its drawing cache and crops it twice. It writes the result
     * under DCIM/Camera with a timestamp name, then uploads it. destroyDrawingCache comes after
     * both crops because they are cut from the cached bitmap.
     */
    private void saveScreenshot() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap screenBitmap = view.getDrawingCache();
//        状态栏高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Example: with frame.top 50 and a display 1080 high, statusBarHeight is 165 and
        // statusHeight 140. The first crop keeps 915 rows from the top, and the second drops its
        // first 140 rows, leaving 775 rows at full width.
        int statusBarHeight =frame.top+115;
        int statusHeight=frame.top+90;
        Logs.logVerbose("TAG", "statusBarHeight = " + statusBarHeight);
//获取屏幕宽度，根据实际情况手动调节

        int width=getWindowManager().getDefaultDisplay().getWidth();
        Bitmap bitmap1=Bitmap.createBitmap(screenBitmap,0,0,width, getWindowManager().getDefaultDisplay().getHeight()-statusBarHeight);
        Bitmap bitmap=Bitmap.createBitmap(bitmap1,0,statusHeight,width, bitmap1.getHeight()-statusHeight);
        view.destroyDrawingCache();
        if (bitmap!=null) {
            try {
                // The name is the local time to the second, so two captures within the same second
                // share a path and the later write replaces the earlier file.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                savePath=sdCardPath + "/DCIM/Camera/" + str + ".png";
                File file=new File(savePath);
                FileOutputStream os=new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
                // The upload result is handled in UploadCall. The PNG stays in DCIM/Camera
                // afterwards.
                FileService.upload(file, new UploadCall(this));
            } catch (Exception e) {
                e.printStackTrace();
                // A failed save is reported like a failed upload: the button comes back.
                new UploadCall(this).onFailure(null);
            }
        }
    }

     final void jumpToSuccess(){
        // Updates the in-memory shared user info so screens reading usedCredit see the new amount
        // without a reload.
        BaseService.getInstance().userInfo.usedCredit+=reqMoney;
        Intent it=new Intent(SignActivity.this,SuccessActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.donot_move);

    }

    @Override
    protected void onResume() {
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    /**
     * Upload callback that keeps the activity it was made for. Its success path builds and sends
     * the loan request, and its failure path is also called directly by saveScreenshot when
     * writing the file throws.
     */
    static class UploadCall implements FileService.ServiceCall{
        final SignActivity activity;
        UploadCall(SignActivity activity){
            this.activity=activity;
        }

        @Override
        public void onSuccess(String jsonStr)
        {
            NetReq netReq = new NetReq(activity);
            // The upload reply must be JSON with a url field. The stored signImage is that value
            // placed between BaseService's urlPrefix and urlSuffix.
            String url = JSON.parseObject(jsonStr).getString("url");
            if (url.startsWith("http") && url.startsWith("https"))
                url = BaseService.getInstance().urlPrefix + url + BaseService.getInstance().urlSuffix;
            else
                url = BaseService.getInstance().urlPrefix + url + BaseService.getInstance().urlSuffix;
            SubmitLoanParam param = new SubmitLoanParam();
            param.data = new BaseVo();
            param.custId = BaseService.getInstance().userInfo.custId;
            param.reqMoney = activity.reqMoney;
            param.handleFee = activity.handleFee;
            param.signImage = url;
            param.clientid = BaseService.getInstance().clientId;
            // SubmitLoanCall keeps this UploadCall so it can reach the activity and its amounts.
            netReq.request(param, new SubmitLoanCall(this));
        }

        @Override
        public void onFailure(String jsonStr)
        {
            // The jsonStr argument is not read here, which is why saveScreenshot can pass null.
            activity.screenshotBtn.setEnabled(true);
            Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for the loan submit; it reaches the activity through the parent UploadCall.
     */
    static class SubmitLoanCall extends NetReq.NetCall{
        private final UploadCall parent;
        SubmitLoanCall(final UploadCall parent){
            this.parent=parent;
        }

        @Override
        public void onSuccess(BaseParam pr)
        {
            parent.activity.jumpToSuccess();
        }

        @Override
        public void onFailure(Response res)
        {
            // The base NetCall failure handling runs before the button is re-enabled for a retry.
            super.onFailure(res);
            parent.activity.screenshotBtn.setEnabled(true);
            Toast.makeText(parent.activity, "\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}
