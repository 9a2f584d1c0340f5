/*
 * Vertical index bar that draws "#" and A–Z in equal-height slots and maps the touch position to
 * one of those slots. While a finger is down or moving, each change of slot is reported once to
 * the LetterChangedListener, the active letter is highlighted, and an optional overlay TextView
 * shows it. Lifting the finger clears the highlight and hides the overlay.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;

public class SideLetterBar extends View {
    // 26个字母
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};

    private LetterChangedListener listener;
    /**
     * -1 means no letter is highlighted. It is also the reset value that lets the next touch
     * report its letter even if that letter is the same as before.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private boolean showBkg = false;
    private TextView overlay;

    //构造函数
    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The overlay is optional; when it is null, only the listener and the highlight react to
     * touches.
     */
    public void setOverlay(TextView overlay) {
        // 提示字母的textView
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.TRANSPARENT);
        }


        // 获取字母列表的高度和宽度
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        //     每个字母平均分割后每个占用的高度
        int singleHeight = viewHeight / LETTERS.length;

        // The paint is set up again for each letter because paint.reset() at the end of each pass
        // clears its size, color and antialiasing.
        for (int i = 0; i < LETTERS.length; i++) {
            //设置画笔  先初始化
            paint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
            paint.setColor(getResources().getColor(R.color.common_font_color_light));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.common_font_color));
            }
            float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i. With 20 px slots, "A" at index 1 is drawn
            // at y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    // 重写触碰事件(滑动条上下移动即是触碰事件)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        //获取触点y坐标 通过触摸点y轴的坐标/滑动条高度 确定滑动到哪一位了(字母 )
        float y = ev.getY();
        // 上次选中的字母下标
        int tempSelectedIndex = selectedIndex;
        final LetterChangedListener listener = this.listener;
        // Maps y to a slot index. Example: y = 45 on a 540 px bar gives 2.25, so index 2 is "B". A
        // y slightly above the top, such as -10, truncates to 0, and any y at or past the height
        // is rejected by the bounds checks below.
        final int c = (int) (y / getHeight() * LETTERS.length);

        //三个操作常量 开始滑动 ，结束滑动，以及滑动中
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // Fires only when the slot differs from the last one, so holding still on one
                // letter does not repeat the callback. It also needs a listener to be set.
                if (tempSelectedIndex != c && listener != null && c >= 0 && c < LETTERS.length) {
                    listener.onLetterChanged(LETTERS[c]);
                    selectedIndex = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE); //更新前要先使他可视化，用户才能看到
                        overlay.setText(LETTERS[c]);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (tempSelectedIndex != c && listener != null && c >= 0 && c < LETTERS.length) {
                    listener.onLetterChanged(LETTERS[c]);
                    selectedIndex = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE); //更新前要先使他可视化，用户才能看到
                        overlay.setText(LETTERS[c]);
                    }
                }
                break;

            // On release, selection returns to -1 so the highlight clears.
            case MotionEvent.ACTION_UP:
                showBkg = false;
                selectedIndex = -1; //字母选中重置位-1
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Returning true here consumes every touch event without calling the superclass dispatch,
        // so onTouchEvent below is not reached through this path.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    // 接口
    public interface LetterChangedListener {
        // 字母更新选中
        void onLetterChanged(String letter);
    }

}
