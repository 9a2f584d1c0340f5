/*
 * Blurs a bitmap by shrinking it to a quarter of its width and height, scaling the radius the same
 * way, and running three horizontal-plus-vertical box blurs over an int pixel array. boxBlur works
 * in place on that array one row or one column at a time. The result is the small bitmap, not one
 * at the source's size.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：缩小后做几遍盒式模糊（近似高斯模糊）
 */
class BlurHelper {

    /**
     * Sizes and radius are both multiplied by this: a 400x300 source with radius 20 becomes 100x75
     * with r 5.
     */
    private static final float SCALE = 0.25f;

    static Bitmap blur(Context context, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // Clamping to 1 keeps a very small source from producing a zero-sized bitmap.
        int width = Math.max(1, Math.round(source.getWidth() * SCALE));
        int height = Math.max(1, Math.round(source.getHeight() * SCALE));
        // The copy yields a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 2 still blurs with r 1 after scaling.
        int r = Math.max(1, Math.round(radius * SCALE));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Repeated box passes approach a Gaussian shape, and each pass blurs along rows and then
        // along columns.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
        // In horizontal mode each line is a row of length width; in vertical mode each line is a
        // column of length height.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] a = new int[length], red = new int[length], green = new int[length], blue = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                // A row reads pixels line*width+i and a column reads i*width+line, so one loop
                // covers both directions.
                int p = pixels[horizontal ? line * width + i : i * width + line];
                // The unsigned shift keeps alpha from sign extension before the mask.
                a[i] = (p >>> 24) & 0xff;
                red[i] = (p >> 16) & 0xff;
                green[i] = (p >> 8) & 0xff;
                blue[i] = p & 0xff;
            }
            // The channels are copied out first so each average reads original values, even though
            // results are written back into pixels in the same loop.
            for (int i = 0; i < length; i++) {
                int sa = 0, sr = 0, sg = 0, sb = 0, count = 0;
                // The window is clipped at the ends, so edge pixels average fewer samples: with r
                // 5, i 0 covers k 0 to 5 and count is 6.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    sa += a[k];
                    sr += red[k];
                    sg += green[k];
                    sb += blue[k];
                    count++;
                }
                pixels[horizontal ? line * width + i : i * width + line] =
                        ((sa / count) << 24) | ((sr / count) << 16) | ((sg / count) << 8) | (sb / count);
            }
        }
    }
}
