/*
 * Stand-in for com.tencent.TIMCallBack (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
