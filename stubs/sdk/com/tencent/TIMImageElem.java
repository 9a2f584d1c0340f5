/*
 * Stand-in for com.tencent.TIMImageElem (Tencent IM SDK, legacy com.tencent API): an image element (a local file).
 * Nothing is uploaded here, so its list of uploaded images stays empty and a received copy keeps the sender's path.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;
    private final List<TIMImage> imageList = new ArrayList<>();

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

    public List<TIMImage> getImageList() {
        return imageList;
    }
}
