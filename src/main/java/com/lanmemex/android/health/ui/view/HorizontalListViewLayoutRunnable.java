/*
 * Runnable that calls requestLayout on the HorizontalListView it holds, so a layout pass can be
 * posted to run later.
 */
package com.lanmemex.android.health.ui.view;

class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
