/*
 * Vertical wheel picker that keeps its selection index fixed: the list is rotated so the chosen
 * item sits at index size/2, and dragging rotates the list instead of changing currentSelected.
 * onMeasure derives text sizes from the height, onDraw draws every item at a distance from the
 * centre scaled by a parabola, and onTouchEvent accumulates the drag in offset. On release a timer
 * task sends messages to updateHandler every 10 ms; finishScroll reports the centred item to the
 * listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择器：上下滑动，停下后居中的一项为选中项
 */
public class PickerView extends View {
    /**
     * 两项文字的间距与最小字号之比
     */
    private static final float MARGIN_ALPHA = 2.8f;

    private List<String> dataList = new ArrayList<String>();
    /**
     * 选中项的下标，总在列表中间
     */
    private int currentSelected;
    private Paint paint;
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxTextAlpha = 255;
    private float minTextAlpha = 120;
    private int viewHeight;
    private int viewWidth;
    private float lastDownY;
    /**
     * 滑动的距离
     */
    float offset = 0;
    private boolean isInit = false;
    private OnSelectListener selectListener;
    private Timer timer;
    /**
     * 自动回滚任务
     */
    TimerTask animator;
    private Handler updateHandler = new PickerHandler(this);

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Align.CENTER);
        paint.setColor(0xff333333);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 滚动停止，通知选中项
     */
    void finishScroll() {
        if (selectListener != null && !dataList.isEmpty()) {
            selectListener.onSelect(dataList.get(currentSelected));
        }
    }

    public void setData(List<String> datas) {
        // A private copy is rotated, so the caller's list is never reordered; null becomes an
        // empty list.
        dataList = datas == null ? new ArrayList<String>() : new ArrayList<String>(datas);
        currentSelected = dataList.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        if (dataList.isEmpty()) {
            return;
        }
        currentSelected = selected;
        // Rotates until the chosen item reaches the middle: with 10 items, selecting index 8 gives
        // distance -3, three head-to-tail moves, and the item ends at index 5.
        int distance = dataList.size() / 2 - currentSelected;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                currentSelected--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                currentSelected++;
            }
        }
        invalidate();
    }

    public void setSelected(String item) {
        for (int i = 0; i < dataList.size(); i++) {
            // Only the first equal entry is chosen; unmatched text leaves the selection unchanged.
            if (dataList.get(i).equals(item)) {
                setSelected(i);
                break;
            }
        }
    }

    public String getSelectedStr() {
        if (dataList.isEmpty()) {
            return null;
        }
        return dataList.get(currentSelected);
    }

    private void moveHeadToTail() {
        String head = dataList.get(0);
        dataList.remove(0);
        dataList.add(head);
    }

    private void moveTailToHead() {
        String tail = dataList.get(dataList.size() - 1);
        dataList.remove(dataList.size() - 1);
        dataList.add(0, tail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 以View高度的1/4作为最大字号
        maxTextSize = viewHeight / 4.0f;
        // With a 400 px height, text sizes run from 100 down to 50, and items are spaced
        // MARGIN_ALPHA × 50 = 140 px apart.
        minTextSize = maxTextSize / 2f;
        // Drawing waits for this flag, so nothing is painted before the first measure.
        isInit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInit && !dataList.isEmpty()) {
            drawText(canvas, 0, 1);
            // 上方的项
            for (int i = 1; currentSelected - i >= 0; i++) {
                drawText(canvas, i, -1);
            }
            // 下方的项
            for (int i = 1; currentSelected + i < dataList.size(); i++) {
                drawText(canvas, i, 1);
            }
        }
    }

    /**
     * @param position 与选中项的距离
     * @param type     1：下方，-1：上方
     */
    private void drawText(Canvas canvas, int position, int type) {
        // d is the distance from the centre line; offset moves every item the same way, adding for
        // items below and subtracting for items above.
        float d = MARGIN_ALPHA * minTextSize * position + type * offset;
        // Scale is 1 at the centre and drops to 0 at a quarter of the height: for 400 px, an item
        // 50 px away gets 0.75, text size 87.5 and alpha 221.
        float scale = parabola(viewHeight / 4.0f, d);
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxTextAlpha - minTextAlpha) * scale + minTextAlpha));
        float y = viewHeight / 2.0f + type * d;
        FontMetricsInt fmi = paint.getFontMetricsInt();
        // Shifts from the centre line to the baseline so the glyphs are vertically centred on y.
        float baseline = y - (fmi.bottom / 2.0f + fmi.top / 2.0f);
        canvas.drawText(dataList.get(currentSelected + type * position), viewWidth / 2.0f, baseline, paint);
    }

    /**
     * 抛物线：离中间越远越小
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        // Clamped so items beyond the zero point get the minimum size and alpha, not negative
        // values.
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // A new touch stops any rollback still running.
                    animator.cancel();
                    animator = null;
                }
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dataList.isEmpty()) {
                    break;
                }
                // Offset grows by the movement since the last event, not since the touch began.
                offset += (event.getY() - lastDownY);
                // Past half a spacing, the list rotates and offset drops by a whole spacing so the
                // text does not jump: spacing 140 and offset 75 give offset -65 with the previous
                // item now centred.
                if (offset > MARGIN_ALPHA * minTextSize / 2) {
                    // 往下滑超过半项，上一项成为选中项
                    moveTailToHead();
                    offset = offset - MARGIN_ALPHA * minTextSize;
                } else if (offset < -MARGIN_ALPHA * minTextSize / 2) {
                    moveHeadToTail();
                    offset = offset + MARGIN_ALPHA * minTextSize;
                }
                lastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (animator != null) {
                    animator.cancel();
                }
                animator = new TimerTask() {
                    @Override
                    public void run() {
                        updateHandler.sendMessage(updateHandler.obtainMessage());
                    }
                };
                // One daemon timer is created lazily and reused for every release.
                if (timer == null) {
                    timer = new Timer(true);
                }
                timer.schedule(animator, 0, 10);
                break;
        }
        // Every event is consumed so the view keeps receiving the whole gesture.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
