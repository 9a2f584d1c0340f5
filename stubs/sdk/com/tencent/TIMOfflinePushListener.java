/*
 * Stand-in for com.tencent.TIMOfflinePushListener (Tencent IM SDK, legacy com.tencent API). There is no offline
 * push service here, so the stand-in never calls it.
 */
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
