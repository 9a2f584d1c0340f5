/*
 * Zoomable image view built on ImageViewTouch that forwards single taps, with their coordinates,
 * to an optional OnViewTapListener. With no listener set, single taps do nothing here.
 */
package com.lanmemex.android.health.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmemex.android.health.ui.view.touch_image.ImageViewTouch;

/**
 * 大图查看：可缩放的图片，单击通知监听者
 */
public class PhotoView extends ImageViewTouch {

    private PhotoViewAttacher.OnViewTapListener tapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    protected void onSingleTap(float x, float y) {
        if (tapListener != null) {
            tapListener.onViewTap(this, x, y);
        }
    }
}
