/*
 * Stand-in for LianLian's SDK class com.yintong.pay.utils.MobileSecurePayer (billing is not
 * rebuilt). It answers unpaid (ret_code "9999"); only a test's own call to answerPaidForTest makes
 * it answer paid ("0000").
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {
    private static volatile boolean paid;

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Answers handler with message what, whose obj is a JSON string with ret_code and ret_msg. */
    public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        String ret = paid ? "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}"
                : "{\"ret_code\":\"9999\",\"ret_msg\":\"支付未完成\"}";
        return handler.sendMessage(handler.obtainMessage(what, ret));
    }
}
