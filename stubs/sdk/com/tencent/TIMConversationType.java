/*
 * Stand-in for com.tencent.TIMConversationType (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public enum TIMConversationType {
    C2C
}
