package cn.brivenix.sdk.fastpay;

import com.alibaba.fastjson.JSON;
import com.yintong.pay.utils.MobileSecurePayer;

/**
 * LianLian: hands the body as JSON to LianLian's payer, which answers the handler with message 1
 * carrying a JSON string with ret_code and ret_msg.
 */
public class Lian2Pay extends BasePay {

    @Override
    public void pay(PayInfo payInfo) {
        new MobileSecurePayer().pay(JSON.toJSONString(payInfo.getPayBody()), payInfo.getHandler(), 1,
                payInfo.getActivity(), false);
    }
}
