/*
 * Splits Alipay's result text on & and keeps the value of the result_code pair. resultStatus is
 * taken from the map as it is.
 */
package cn.brivenix.sdk.fastpay;

import java.util.Map;

/**
 * Alipay's auth result: resultStatus, and result_code read from the "k=v&k=v" result text
 * (without its quotes when removeBrackets).
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result != null) {
            // If several pairs start with result_code=, the last one wins. With none, or with no
            // result entry, resultCode stays null.
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = pair.substring("result_code=".length());
                    if (removeBrackets) {
                        // Removes every double quote, not only the outer ones, so result_code="ok"
                        // gives ok.
                        resultCode = resultCode.replace("\"", "");
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
