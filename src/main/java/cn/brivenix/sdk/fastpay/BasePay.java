/*
 * Defines a payment channel as a pay call that receives a PayInfo holding the activity, the reply
 * handler and the server's payment order.
 */
package cn.brivenix.sdk.fastpay;

import android.app.Activity;
import android.os.Handler;

import cn.brivenix.data.vo.QuickPayMentBody;

/**
 * A payment channel: it pays the server's payment order and answers the handler with message 1.
 */
public abstract class BasePay {

    public abstract void pay(PayInfo payInfo);

    /**
     * Fill all three fields before calling pay. The channels in this code read the activity, the
     * handler and payBody without null checks.
     */
    public static class PayInfo {
        private Activity activity;
        private Handler handler;
        private QuickPayMentBody payBody;

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public Handler getHandler() {
            return handler;
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        public QuickPayMentBody getPayBody() {
            return payBody;
        }

        public void setPayBody(QuickPayMentBody payBody) {
            this.payBody = payBody;
        }
    }
}
