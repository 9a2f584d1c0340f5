/*
 * Stand-in for com.tencent.TIMUserStatusListener (Tencent IM SDK, legacy com.tencent API). Nothing here logs the
 * user in elsewhere or expires the signature, so the stand-in never calls it.
 */
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
