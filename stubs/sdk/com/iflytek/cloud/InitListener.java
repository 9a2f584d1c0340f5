/*
 * Stand-in for com.iflytek.cloud.InitListener (iFlytek MSC speech SDK).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
