/*
 * Stand-in for com.tencent.TIMValueCallBack (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
