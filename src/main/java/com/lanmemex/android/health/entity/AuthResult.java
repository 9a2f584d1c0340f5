/*
 * Parses an authorization result map into status, memo and the result_code and auth_code values
 * found in its ampersand-separated result string. The removeBrackets flag strips surrounding
 * double quotes from those two values.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;
import java.util.Map;

/**
 * 支付宝授权结果
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string, resultCode and authCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, success=true&result_code="200"&auth_code="X" with removeBrackets true gives
        // resultCode 200 and authCode X. Pairs with any other key are ignored.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = value(value, removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = value(value, removeBrackets);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    private static String value(String pair, boolean removeBrackets) {
        // Everything after the first equals sign is kept, so values containing equals signs
        // survive whole.
        String value = pair.substring(pair.indexOf('=') + 1);
        // Quotes are stripped only when both ends are a double quote and the length exceeds 1, so
        // a lone quote character is returned unchanged.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    @Override
    public String toString() {
        // resultCode is not included in this text.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
