/*
 * Blurs what an ImageView shows: its drawable is turned into a Bitmap, passed to BlurHelper.blur
 * with the given radius, and the result is put back into the view. The colour variant also paints
 * the colour over the whole blurred bitmap, and falls back to a plain background colour when blur
 * returns null.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 高斯模糊图片
 */
public class ImageBlurUtil {

    /**
     * 把drawable转成bitmap
     * 
     * @param drawable
     * @return
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable that holds a bitmap is returned directly, with no copy drawn.
        if (drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        // Drawables without an intrinsic size (a ColorDrawable reports -1) are rendered into a 1x1
        // bitmap instead.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @param context
     * @param imageView
     * @param blurRadius 模糊程度
     */
    public static void blurImageView(Context context, ImageView imageView, float blurRadius) {
        // drawableToBitmap dereferences the drawable, so the view must already hold one.
        Bitmap bmp = drawableToBitmap(imageView.getDrawable());
        bmp = BlurHelper.blur(context, bmp, blurRadius);
        // A null blur result leaves the current image untouched.
        if (bmp != null) {
            imageView.setImageBitmap(bmp);
        }
    }

    /**
     * @param context
     * @param imageView
     * @param blurRadius 模糊程度
     * @param color 显示颜色
     */
    public static void blurImageViewWithColor(Context context, ImageView imageView, float blurRadius, int color) {
        Bitmap bmp = drawableToBitmap(imageView.getDrawable());
        bmp = BlurHelper.blur(context, bmp, blurRadius);
        if (bmp != null) {
            imageView.setImageDrawable(makeRoundedDrawable(context, bmp, color));
        } else {
            // With no blurred bitmap, the image is cleared and only the colour shows.
            imageView.setImageBitmap(null);
            imageView.setBackgroundColor(color);
        }
    }

    /**
     * Draws straight into the given bitmap, so it must be mutable; the returned drawable wraps
     * that same bitmap.
     */
    public static Drawable makeRoundedDrawable(Context context, Bitmap bitmap, int color){
        Paint paint = new Paint();
        paint.setColor(color);
        RectF mRectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // Corner radii of 0 make this a plain rectangle over the whole bitmap, so an opaque colour
        // hides the blur and a translucent one tints it.
        canvas.drawRoundRect(mRectF, 0, 0, paint);
        return new BitmapDrawable(context.getResources(),bitmap);
    }
}
