/*
 * Stand-in for com.tencent.TIMOfflinePushNotification (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public class TIMOfflinePushNotification {
}
