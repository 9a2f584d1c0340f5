/*
 * Runnable that scrolls the service list's tab strip so the tab at a given index sits at the
 * strip's left edge.
 */
package com.lanmemex.android.health.ui;

class ServiceListScrollTask implements Runnable {

    final ServiceListActivity activity;
    final int position;

    ServiceListScrollTask(ServiceListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            int sj = 0;
            // The tabs must already be measured; for example widths 90, 90 and 60 with index 3
            // give an offset of 240.
            for (int i = 0; i < position; i++) {
                sj += activity.tabContent.getChildAt(i).getMeasuredWidth();
            }
            activity.tabScroll.smoothScrollTo(sj, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
