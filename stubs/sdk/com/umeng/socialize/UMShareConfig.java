/*
 * Stand-in for com.umeng.socialize.UMShareConfig (Umeng share SDK).
 */
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * This stub ignores the flag; Umeng's SDK keeps it and applies it to later user-info requests.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
