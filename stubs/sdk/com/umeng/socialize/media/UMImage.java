/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): a share thumbnail (a drawable or a URL).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
