/*
 * Shows a drawable through an image matrix built by applyMatrix. The matrix is a fit-centre scale,
 * then userMatrix (pinch, drag, double-tap), then an edge-correcting translation that is also
 * folded back into userMatrix. The gesture callbacks change userMatrix and call applyMatrix, and
 * changes to the size or drawable rebuild the matrix too. bitmapRect keeps the image's on-screen
 * bounds from the last rebuild, which canScrollHorizontally reads to decide whether a parent pager
 * may turn the page.
 */
package com.lanmemex.android.health.ui.view.touch_image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的图片
 */
public class ImageViewTouch extends ImageView {

    private float minScale = 1f;
    /**
     * Limits for pinch zoom, relative to the fit size; double-tap zooms to the smaller of maxScale
     * and 2.
     */
    private float maxScale = 3f;
    /**
     * 用户缩放、拖动的变换（在居中显示的基础上）
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Rebuilt from scratch on each applyMatrix.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Image bounds in view coordinates after the last applyMatrix.
     */
    private final RectF bitmapRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // At scale 2.5 with a pinch factor of 1.5 and maxScale 3, the target is 3 and the
                // applied factor is 1.2.
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                // Scaling around the focal point keeps the content under the fingers in place.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging works only when zoomed in past the fit size.
                if (getScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between states: when zoomed in it returns to the fit size, otherwise it
                // zooms 2× around the tap point, or to maxScale if that is lower.
                if (getScale() > 1f) {
                    userMatrix.reset();
                } else {
                    float factor = Math.min(maxScale, 2f);
                    userMatrix.postScale(factor, factor, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap is not part of a double tap.
                onSingleTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMinScale(float minScale) {
        // Only later gestures use the new limit; the current zoom is not re-clamped.
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * 单击图片（子类可处理）
     */
    protected void onSingleTap(float x, float y) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调用，那时本类的字段还没有初始化
        if (userMatrix != null) {
            // A new drawable starts at the fit size with no user transform.
            userMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits when the view size changes.
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Reads only the X scale. Every postScale here uses the same factor for both axes, so it
        // stands for the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片先居中完整显示，再叠加用户的缩放、拖动；拖动不能把图片拖离边缘
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Skipped until the view has a width and the drawable reports a positive intrinsic width.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // A 2000×1000 image in a 1080×1920 view gives min(0.54, 1.92) = 0.54, so it is drawn at
        // 1080×540 and shifted down 690.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        displayMatrix.reset();
        displayMatrix.postScale(fit, fit);
        displayMatrix.postTranslate((getWidth() - dw * fit) / 2, (getHeight() - dh * fit) / 2);
        // The user transform is applied after the fit, in view coordinates.
        displayMatrix.postConcat(userMatrix);
        bitmapRect.set(0, 0, dw, dh);
        displayMatrix.mapRect(bitmapRect);
        float dx = 0;
        float dy = 0;
        // On each axis, an image smaller than the view is centred, and a larger one is pulled back
        // so no gap shows at an edge. For a width of 800 in a 1080 view with left at 100, dx = 140
        // − 100 = 40.
        if (bitmapRect.width() <= getWidth()) {
            dx = (getWidth() - bitmapRect.width()) / 2 - bitmapRect.left;
        } else if (bitmapRect.left > 0) {
            dx = -bitmapRect.left;
        } else if (bitmapRect.right < getWidth()) {
            dx = getWidth() - bitmapRect.right;
        }
        if (bitmapRect.height() <= getHeight()) {
            dy = (getHeight() - bitmapRect.height()) / 2 - bitmapRect.top;
        } else if (bitmapRect.top > 0) {
            dy = -bitmapRect.top;
        } else if (bitmapRect.bottom < getHeight()) {
            dy = getHeight() - bitmapRect.bottom;
        }
        // Storing the correction in userMatrix means the next gesture starts from the clamped
        // position.
        userMatrix.postTranslate(dx, dy);
        displayMatrix.postTranslate(dx, dy);
        // Keeps bitmapRect matching the matrix that is actually displayed.
        bitmapRect.offset(dx, dy);
        setImageMatrix(displayMatrix);
    }

    /**
     * 放大后还能往该方向拖时，外层 ViewPager 不翻页
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getScale() <= 1f) {
            return false;
        }
        // The image can scroll left while its left edge is off-screen, and right while its right
        // edge is past the view's width.
        return direction < 0 ? bitmapRect.left < 0 : bitmapRect.right > getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture for this
        // view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
