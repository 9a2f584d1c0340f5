/*
 * Runnable that scrolls the horizontal category strip so the tab at a given index lines up with
 * its left edge.
 */
package com.lanmemex.android.health.ui;

class ScrollCategoryRunnable implements Runnable {

    final SickDetailActivity activity;
    final int position;

    ScrollCategoryRunnable(SickDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            int sj = 0;
            // The offset is the sum of the measured widths of all tabs before the index; with
            // widths 80 and 120, index 2 scrolls to 200, and index 0 scrolls to 0.
            for (int i = 0; i < position; i++) {
                sj += activity.tabContent.getChildAt(i).getMeasuredWidth();
            }
            activity.categoryScroll.smoothScrollTo(sj, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
