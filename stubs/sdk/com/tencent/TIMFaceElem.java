/*
 * Stand-in for com.tencent.TIMFaceElem (Tencent IM SDK, legacy com.tencent API): an emoji element, its index and
 * the app's own data.
 */
package com.tencent;

public class TIMFaceElem extends TIMElem {

    private int index;
    private byte[] data;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
