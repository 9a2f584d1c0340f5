/*
 * Stand-in for com.tencent.TIMImage (Tencent IM SDK, legacy com.tencent API): one uploaded size of an image, by its
 * address.
 */
package com.tencent;

public class TIMImage {

    private String url;

    public String getUrl() {
        return url;
    }
}
