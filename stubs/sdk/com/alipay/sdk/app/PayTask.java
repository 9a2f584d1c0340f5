/*
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK). There is no Alipay here: every payment answers unpaid,
 * "user cancelled" (resultStatus 6001). Only a test's own call to setPaid(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: whether the next payments answer paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
