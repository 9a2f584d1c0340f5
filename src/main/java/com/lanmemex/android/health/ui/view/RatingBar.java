/*
 * A row of five star ImageViews, each given its own RatingBarClickListener bound to this bar.
 * setStar redraws every star from a float rating and never calls the RatingChangeListener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 五星评分条，点击星星评分
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * 是否可以点击评分
     */
    boolean clickable = true;
    /**
     * 是否允许半星：同一颗星第二次点击为半星
     */
    boolean halfStep;
    int clickCount;
    float rating;
    RatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.star_empty);
            star.setOnClickListener(new RatingBarClickListener(this));
            addView(star);
        }
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置星数，半星按点亮显示
     */
    public void setStar(float rating) {
        // Star i lights when i < rating, so any fractional part lights one extra star. A rating of
        // 2.5 lights stars 0, 1 and 2, 3.0 also lights 0 to 2, and 0 lights none. The value is
        // stored, but no listener is told.
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.star_blue : R.drawable.star_empty);
        }
    }

    public interface RatingChangeListener {
        void onRatingChanged(float rating);
    }
}
