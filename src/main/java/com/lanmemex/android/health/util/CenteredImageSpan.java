/*
 * Draws an image span so that its vertical middle sits on the middle of the text's ascent–descent
 * band around the baseline.
 */
package com.lanmemex.android.health.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    public CenteredImageSpan(Bitmap b){
        super(b);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (y + descent) + (y + ascent) halves to the text's vertical center
        int transX = fm.descent + y + y;
        // Subtracting half the drawable's bottom centers it. For example, y=100, ascent=-40,
        // descent=10 and bottom=30 give (210-40)/2=85, then 85-15=70, so the image spans 70 to
        // 100. The top and bottom arguments are not used.
        int transY = (transX + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
