/*
 * Static wrappers that log in to and out of the IM SDK through the TIMManager singleton, reporting
 * each outcome to the caller's TIMCallBack.
 */
package com.lanmemex.android.health.chat.core.login;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * IM登录、退出
 */
public class ImLoginHelper {

    /**
     * @param identifier 用户id
     * @param userSig    用户签名
     */
    public static void login(String identifier, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, callBack);
    }

    public static void logoutIm(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
