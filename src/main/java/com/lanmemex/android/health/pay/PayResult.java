/*
 * Parses a semicolon-separated result string into its resultStatus and result values; parsing runs
 * once in the constructor, and other keys are ignored.
 */
package com.lanmemex.android.health.pay;

import android.text.TextUtils;

/**
 * 支付宝同步返回结果，格式：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * 解析结果串
     */
    public void parse() {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with result, so swapping the
            // branches would store its value in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Takes the last closing brace, so resultStatus={9000} yields 9000; a missing prefix or
        // brace yields an empty string.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
