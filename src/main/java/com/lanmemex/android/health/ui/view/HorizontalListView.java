/*
 * Horizontal adapter view that keeps as children only the items overlapping its width. Each
 * onLayout turns the gap between currentX, the scroll already applied, and nextX, the target, into
 * dx, then recycles children pushed off either edge, adds adapter views to fill the gaps, and lays
 * all children out from displayOffset. Recycled children wait in removedViews and go back to the
 * adapter as convertView; flings run through the Scroller and keep layout going until it finishes.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * 最左边可见项的前一项
     */
    int leftIndex = -1;
    /**
     * Adapter index of the next item to add on the right, one past the rightmost child.
     */
    private int rightIndex = 0;
    private int currentX;
    int nextX;
    /**
     * Largest scroll position; stays unbounded until the last adapter item is added, then set in
     * fillList.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child in view coordinates; moved by dx every layout and by the width
     * of children added or dropped on the left.
     */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private Queue<View> removedViews = new LinkedList<View>();
    OnItemSelectedListener onItemSelected;
    OnItemClickListener onItemClicked;
    OnItemLongClickListener onItemLongClicked;
    boolean dataChanged = false;
    private DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private synchronized void initView() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClicked = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered so its changes no longer reach this view; the new
        // one must not be null, as it is registered unchecked.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        resetList();
    }

    synchronized void resetList() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Rebuilds every child from index 0 after the data changed, then targets the old scroll
        // position so the list reopens where it was.
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // nextX is clamped to 0..maxX, and a fling that reaches either end is stopped.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        int dx = currentX - nextX;
        // Recycling runs before filling so freed views can serve the new items in the same pass;
        // dx is negative when moving toward later items, e.g. currentX 0 and nextX 150 give -150.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        // 右边补项
        while (edge + dx < getWidth() && rightIndex < adapter.getCount()) {
            child = adapter.getView(rightIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            // Width 300, five items 100 wide, nextX 150: dx is -150, items 3 and 4 are added as
            // edge reaches 500, and maxX becomes 0 + 500 - 300 = 200.
            if (rightIndex == adapter.getCount() - 1) {
                maxX = Math.max(currentX + edge - getWidth(), 0);
            }
            rightIndex++;
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        // 左边补项
        while (edge + dx > 0 && leftIndex >= 0) {
            // Items are inserted at index 0 and displayOffset moves left by their width, so
            // positionItems places them before the old first child.
            child = adapter.getView(leftIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // Left children ending at or before the left edge after the shift are recycled; leftIndex
        // moves up and displayOffset absorbs their width so the rest keep their place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Right children starting at or past the right edge are recycled and rightIndex steps back
        // so fillList can add them again.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first; the gesture detector then sees it too, and either one
        // handling it keeps the gesture.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a leftward swipe has negative velocityX but must raise
            // the x position; the fling is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }
}
