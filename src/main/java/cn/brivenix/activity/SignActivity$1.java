package cn.brivenix.activity;

import android.widget.Toast;

import cn.brivenix.data.param.SubmitLoanParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.file.FileService;
import cn.brivenix.services.https.NetReq;

import com.alibaba.fastjson.JSON;

/**
 * Upload result for the signature PNG. On success it builds the loan submit from the returned url
 * and the activity's amounts.
 */
class SignActivity$1 implements FileService.ServiceCall{
    final SignActivity activity;
	SignActivity$1(SignActivity activity){
		this.activity=activity;
	}

    @Override
    public void onSuccess(String jsonStr)
	{
		NetReq netReq = new NetReq(activity);
		String url = JSON.parseObject(jsonStr).getString("url");
		// Both branches give the same result: the returned url is wrapped in urlPrefix and
		// urlSuffix before it is sent as signImage.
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
		param.toString();
		netReq.request(param, new SignActivity$1$1(this));
	}

    @Override
    public void onFailure(String jsonStr)
	{
		// Re-enabled so the user can tap again after a failed upload.
		activity.screenshotBtn.setEnabled(true);
		Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20\uff01", 0).show();
	}
}
