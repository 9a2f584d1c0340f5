/*
 * Stand-in for com.tencent.TIMImageElem (Tencent IM SDK, legacy com.tencent API): an image element (a local file).
 */
package com.tencent;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 0: the original image, 1: compressed. */
    public void setLevel(int level) {
        this.level = level;
    }
}
