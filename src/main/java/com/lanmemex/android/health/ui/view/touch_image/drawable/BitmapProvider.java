package com.lanmemex.android.health.ui.view.touch_image.drawable;

import android.graphics.Bitmap;

/**
 * An interface to provide access to an underlying bitmap
 */
public interface BitmapProvider {
    /**
     * Get the current bitmap
     */
    public Bitmap getBitmap();
}
