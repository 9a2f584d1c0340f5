/*
 * Stand-in for com.tencent.TIMImageElem (Tencent IM SDK, legacy com.tencent API): an image element (a local file).
 */
package com.tencent;

public class TIMImageElem extends TIMElem {

    private String path;

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
