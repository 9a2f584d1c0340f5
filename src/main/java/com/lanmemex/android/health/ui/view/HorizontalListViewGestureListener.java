/*
 * Gesture listener that drives HorizontalListView. Down and fling events go to the view's own
 * handleDown and handleFling. Scrolls add their distance to the nextX offset and request layout.
 * Single taps and long presses are matched against the visible children by screen position, which
 * fires the view's item click, select or long-click listeners.
 */
package com.lanmemex.android.health.ui.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // nextX changes under the list view's lock, shared with the data observer, while
        // requestLayout runs outside it. The distance is truncated to int, so each sub-pixel part
        // of a scroll step is dropped.
        synchronized(listView)
        {
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Children are scanned in order, and the first whose screen rectangle holds the tap wins.
        // Its adapter position is leftIndex + 1 + child index; for example, leftIndex 2 and child
        // 2 give position 5. A tap outside every child still returns true.
        int c = 0;
        while (c < listView.getChildCount()) {
            View child = listView.getChildAt(c);
            if (isTouchInsideView(e, child)) {
                if (listView.onItemClicked != null) {
                    listView.onItemClicked.onItemClick(listView, child, listView.leftIndex + 1 + c, listView.adapter.getItemId(listView.leftIndex + 1 + c));
                }
                if (listView.onItemSelected != null) {
                    listView.onItemSelected.onItemSelected(listView, child, listView.leftIndex + 1 + c, listView.adapter.getItemId(listView.leftIndex + 1 + c));
                }
                break;
            } else {
                c++;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The child count is read once before the scan, unlike the tap handler, which re-reads it
        // on each pass.
        int childCount = listView.getChildCount();
        int c = 0;
        while (c < childCount) {
            View child = listView.getChildAt(c);
            if (isTouchInsideView(e, child)) {
                if (listView.onItemLongClicked != null) {
                    listView.onItemLongClicked.onItemLongClick(listView, child, listView.leftIndex + 1 + c, listView.adapter.getItemId(listView.leftIndex + 1 + c));
                }
                break;
            } else {
                c++;
            }
        }
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen rectangle, so
     * scrolling or the list's own position cannot skew the test. Coordinates are truncated to int
     * first.
     */
    private boolean isTouchInsideView(MotionEvent e, View v) {
        Rect viewRect = new Rect();
        int[] listViewCoords = new int[2];
        v.getLocationOnScreen(listViewCoords);
        int x = (int) e.getRawX();
        int y = (int) e.getRawY();
        viewRect.set(listViewCoords[0], listViewCoords[1], listViewCoords[0] + v.getWidth(), listViewCoords[1] + v.getHeight());
        return viewRect.contains(x, y);
    }
}
