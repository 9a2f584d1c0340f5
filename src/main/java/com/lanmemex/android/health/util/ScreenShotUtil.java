/*
 * Captures the current window by drawing its decor view into a new RGB_565 bitmap, a format with
 * no alpha channel and two bytes per pixel.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenShotUtil {

    /**
     * 当前页面截图
     */
    public static Bitmap getScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Before the first layout the view measures 0×0, and createBitmap would throw on that
        // size, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
