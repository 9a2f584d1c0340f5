/*
 * Stand-in for com.tencent.TIMFileElem (Tencent IM SDK, legacy com.tencent API): a file element (a local file) and
 * the name shown for it.
 */
package com.tencent;

public class TIMFileElem extends TIMElem {

    private String path;
    private String fileName;

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
