/*
 * Holds only the callback interface PhotoView uses to report single taps.
 */
package com.lanmemex.android.health.ui.photoview;

import android.view.View;

/**
 * 大图查看的回调
 */
public class PhotoViewAttacher {

    /**
     * 单击图片
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
