package cn.brivenix.activity;

import android.widget.Toast;

import cn.brivenix.data.param.BaseParam;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;

/**
 * Loan submit result. Success moves on to SuccessActivity; failure re-enables the button so the
 * user can sign and submit again.
 */
class SignActivity$1$1 extends NetReq.NetCall{
    private final SignActivity$1 parent;
	SignActivity$1$1(final SignActivity$1 parent){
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
		super.onFailure(res);
		parent.activity.screenshotBtn.setEnabled(true);
		Toast.makeText(parent.activity, "\u7533\u8bf7\u5931\u8d25", 0).show();
	}
}
