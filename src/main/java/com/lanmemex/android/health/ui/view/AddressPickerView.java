/*
 * Vertical wheel picker for area entries. The selected item is drawn at the center, and its
 * neighbours shrink and fade with distance along a parabola. Dragging adds to scrollOffset; past
 * half an item spacing, the list is rotated by one so the middle index always holds the selection.
 * On release, a 10ms timer posts messages to a handler built with this view, and notifySelected
 * reports the selected name.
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

import com.lanmemex.android.health.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地区滚动选择器：省、市、区各一列，停下后居中的一项为选中项
 */
public class AddressPickerView extends View {
    /**
     * 两项文字的间距与最小字号之比
     */
    private static final float MARGIN_ALPHA = 2.8f;

    /**
     * The list is rotated in place while scrolling, so it holds a private copy rather than the
     * caller's list.
     */
    private List<AreaEntity> dataList = new ArrayList<AreaEntity>();
    /**
     * 选中项的下标，总在列表中间
     */
    private int currentSelected;
    private Paint paint;
    /**
     * These defaults are replaced in onMeasure, e.g. a 400px-tall view gives a maximum of 100 and
     * a minimum of 50.
     */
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
    float scrollOffset = 0;
    /**
     * onDraw draws nothing until the view has been measured at least once.
     */
    private boolean isInit = false;
    private OnSelectListener selectListener;
    private Timer timer;
    /**
     * 自动回滚任务
     */
    TimerTask scrollTask;
    /**
     * The timer task only sends messages through this handler; it never touches the view directly
     * from the timer thread.
     */
    private Handler updateHandler = new AddressPickerHandler(this);

    public AddressPickerView(Context context) {
        super(context);
        init();
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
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
    void notifySelected() {
        // With an empty list there is no selection, so nothing is reported.
        if (selectListener != null && !dataList.isEmpty()) {
            selectListener.onSelect(dataList.get(currentSelected).getName());
        }
    }

    public void setData(List<AreaEntity> datas) {
        // A null argument gives an empty list. The middle index starts selected: 5 items select
        // index 2; 4 items also select index 2, leaving two items above and one below.
        dataList = datas == null ? new ArrayList<AreaEntity>() : new ArrayList<AreaEntity>(datas);
        currentSelected = dataList.size() / 2;
        invalidate();
    }

    public AreaEntity getSelected() {
        // Returns null when there is no data.
        if (dataList.isEmpty()) {
            return null;
        }
        return dataList.get(currentSelected);
    }

    /**
     * Moving the first item to the end shifts every item up one index, so the item below the
     * selection moves into the fixed middle index.
     */
    private void moveHeadToTail() {
        AreaEntity head = dataList.get(0);
        dataList.remove(0);
        dataList.add(head);
    }

    /**
     * Moving the last item to the front brings the item above the selection into the middle index.
     */
    private void moveTailToHead() {
        AreaEntity tail = dataList.get(dataList.size() - 1);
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
        minTextSize = maxTextSize / 2f;
        isInit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInit && !dataList.isEmpty()) {
            // Position 0 draws the selected item, offset by scrollOffset so it follows the finger.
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
        // d is the distance from the center line. For example, with a minimum size of 50, position
        // 1 and an offset of 30, an item below sits at 140 + 30 = 170 and an item above at 140 −
        // 30 = 110.
        float d = MARGIN_ALPHA * minTextSize * position + type * scrollOffset;
        // The scale is 1 at the center and 0 at a quarter of the view height or beyond. With a
        // height of 400 and d = 50, the scale is 1 − 0.5² = 0.75, giving a text size of 87.5.
        float scale = parabola(viewHeight / 4.0f, d);
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxTextAlpha - minTextAlpha) * scale + minTextAlpha));
        float y = viewHeight / 2.0f + type * d;
        FontMetricsInt fmi = paint.getFontMetricsInt();
        // Shifting the baseline by half of the font metrics' top plus bottom centers the glyphs
        // vertically on y.
        float baseline = y - (fmi.bottom / 2.0f + fmi.top / 2.0f);
        // The index currentSelected ± position stays in range because both loops in onDraw stop at
        // the ends of the list.
        canvas.drawText(dataList.get(currentSelected + type * position).getName(), viewWidth / 2.0f, baseline, paint);
    }

    /**
     * 抛物线：离中间越远越小
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any pending settle task so it can't run against the drag.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Rotating an empty list would fail, so dragging is ignored without data.
                if (dataList.isEmpty()) {
                    break;
                }
                scrollOffset += (event.getY() - lastDownY);
                // The swap happens at half the spacing. With a spacing of 140, an offset of 75
                // swaps items and becomes −65, so the items' drawn positions stay continuous.
                if (scrollOffset > MARGIN_ALPHA * minTextSize / 2) {
                    // 往下滑超过半项，上一项成为选中项
                    moveTailToHead();
                    scrollOffset = scrollOffset - MARGIN_ALPHA * minTextSize;
                } else if (scrollOffset < -MARGIN_ALPHA * minTextSize / 2) {
                    moveHeadToTail();
                    scrollOffset = scrollOffset + MARGIN_ALPHA * minTextSize;
                }
                // Tracking the last y makes each move add only its own delta.
                lastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollTask != null) {
                    scrollTask.cancel();
                }
                // Each release replaces the settle task. It runs at once and then every 10ms until
                // it is cancelled.
                scrollTask = new TimerTask() {
                    @Override
                    public void run() {
                        updateHandler.sendMessage(updateHandler.obtainMessage());
                    }
                };
                if (timer == null) {
                    // A single daemon timer is created lazily and reused for every release.
                    timer = new Timer(true);
                }
                timer.schedule(scrollTask, 0, 10);
                break;
        }
        // Always consuming the event keeps the move and up events arriving here.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
