/*
 * Stand-in for com.alipay.sdk.app.AuthTask (Alipay SDK). There is no Alipay here: every authorisation answers
 * "user cancelled" (resultStatus 6001). Only a test's own call to setAuthorized(true) makes it answer authorised
 * (resultStatus 9000, result_code 200).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static boolean authorized;

    public AuthTask(Activity activity) {
    }

    /** Test hook: whether the next authorisations answer authorised. */
    public static void setAuthorized(boolean answerAuthorized) {
        authorized = answerAuthorized;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (authorized) {
            result.put("resultStatus", "9000");
            result.put("memo", "处理成功");
            // auth_code here is only a hash of authInfo, not issued by Alipay.
            result.put("result", "success=true&result_code=200&auth_code=" + Integer.toHexString(String.valueOf(authInfo).hashCode()));
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
