/*
 * Stand-in for com.tencent.TIMElem (Tencent IM SDK, legacy com.tencent API): one element of a message.
 */
package com.tencent;

public class TIMElem {

    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
