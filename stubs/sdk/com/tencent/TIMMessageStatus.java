/*
 * Stand-in for com.tencent.TIMMessageStatus (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
