/*
 * Runnable that scrolls the header's tab strip so tab targetIndex sits at the left edge. It sums
 * the measured widths of the tabs before that tab and smooth-scrolls tabScrollView to that x.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class IndexHeaderScrollRunnable implements Runnable {
    final IndexHeaderView headerView;
    final int targetIndex;

    IndexHeaderScrollRunnable(IndexHeaderView view, int targetIndex) {
        this.headerView = view;
        this.targetIndex = targetIndex;
    }

    @Override
    public void run() {
        try {
            // For example, with tabs 100, 120 and 80 px wide and targetIndex 2, the scroll goes to
            // x = 220. A null child, from a targetIndex past the tab count, throws and is caught
            // below.
            int totalWidth = 0;
            for (int i = 0; i < targetIndex; i++) {
                View view = headerView.tabContainer.getChildAt(i);
                totalWidth += view.getMeasuredWidth();
            }
            headerView.tabScrollView.smoothScrollTo(totalWidth, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
