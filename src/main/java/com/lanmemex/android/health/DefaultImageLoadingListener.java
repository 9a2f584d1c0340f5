/*
 * After an image loads into an ImageView, fades it in over 500 ms, but only the first time its URI
 * is seen; later loads of the same URI show it without the animation.
 */
package com.lanmemex.android.health;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片第一次显示时渐显
 */
class DefaultImageLoadingListener extends SimpleImageLoadingListener {

    final RKApplication application;
    /**
     * Holds each URI that has already faded in, is never cleared, and grows by one entry per
     * distinct URI; it is wrapped as synchronized so load callbacks on different threads can share
     * it.
     */
    private final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    DefaultImageLoadingListener(RKApplication application) {
        this.application = application;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && view instanceof ImageView) {
            if (!displayedImages.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
