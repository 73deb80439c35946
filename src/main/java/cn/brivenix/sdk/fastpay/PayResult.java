/*
 * Wraps Alipay's raw result map, copying resultStatus and result. A missing key leaves its getter
 * returning null, and rawResult itself must not be null.
 */
package cn.brivenix.sdk.fastpay;

import java.util.Map;

/**
 * Alipay's pay result: resultStatus "9000" is paid, "6001" cancelled.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
