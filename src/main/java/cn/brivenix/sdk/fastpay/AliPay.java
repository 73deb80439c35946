package cn.brivenix.sdk.fastpay;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay: pays the body's alipay order string off the main thread; the result map
 * (resultStatus, result, memo) goes to the handler as message 1.
 */
public class AliPay extends BasePay {

    @Override
    public void pay(final PayInfo payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(payInfo.getActivity())
                        .payV2(payInfo.getPayBody().alipay, true);
                payInfo.getHandler().obtainMessage(1, result).sendToTarget();
            }
        }).start();
    }
}
