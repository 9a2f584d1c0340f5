/*
 * Stand-in for com.tencent.TIMCustomElem (Tencent IM SDK, legacy com.tencent API): an element carrying the app's
 * own data.
 */
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
