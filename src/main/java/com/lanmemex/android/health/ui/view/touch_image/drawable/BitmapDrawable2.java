/*
 * Wraps a Bitmap as a Drawable that paints it unscaled at the canvas origin and reports the
 * bitmap's own pixel size as both its intrinsic and its minimum size. One Paint, created with
 * dithering and bitmap filtering on, carries the alpha, color filter and anti-aliasing settings
 * into every draw. The same bitmap is handed out through BitmapProvider, so callers can reach the
 * pixels behind the drawable.
 */
package com.lanmemex.android.health.ui.view.touch_image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * A Drawable that draws a bitmap at its own size.
 */
public class BitmapDrawable2 extends Drawable implements BitmapProvider {
    protected Bitmap bitmap;
    protected Paint paint;

    public BitmapDrawable2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * BitmapFactory.decodeStream returns null for a stream it cannot decode, and draw and every
     * size method use the bitmap directly, so the stream must hold a decodable image.
     */
    public BitmapDrawable2(Resources mContext, InputStream is) {
        this(BitmapFactory.decodeStream(is));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap holds, so the system never treats the drawn
        // area as fully opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    /**
     * Set anti-aliasing
     * 
     * @param aa
     *        Anti Aliasing
     */
    public void setAntiAlias(boolean aa) {
        this.paint.setAntiAlias(aa);
        // Invalidating makes the host redraw, so the changed anti-alias flag shows on the next
        // frame.
        invalidateSelf();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

}
