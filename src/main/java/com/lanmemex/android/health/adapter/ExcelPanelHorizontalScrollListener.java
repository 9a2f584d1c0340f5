/*
 * Keeps an ExcelPanel's scrolling views aligned. Each scroll of the watched RecyclerView adds dy
 * to the panel's shared scrollY. Every RecyclerView child of topRow and the contentRecycler is
 * then moved to that offset, and the offset is reported to the callback when one is set.
 */
package com.lanmemex.android.health.adapter;

import android.support.v7.widget.RecyclerView;

class ExcelPanelHorizontalScrollListener extends RecyclerView.OnScrollListener {
    final ExcelPanel panel;

    ExcelPanelHorizontalScrollListener(ExcelPanel excelPanel) {
        panel = excelPanel;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollY is a running total of dy, so it holds an absolute offset; for example, scrolls
        // of 30 and then -10 leave 20.
        panel.scrollY = panel.scrollY + dy;
        for (int i = 0; i < panel.topRow.getChildCount(); i++) {
            // Children of topRow that are not RecyclerViews are skipped.
            if (panel.topRow.getChildAt(i) instanceof RecyclerView) {
                ExcelPanel.scrollRecycler(panel.scrollY, (RecyclerView) panel.topRow.getChildAt(i));
            }
        }
        ExcelPanel.scrollRecycler(panel.scrollY, panel.contentRecycler);
        if (panel.callback != null) {
            panel.callback.onVerticalScroll(panel.scrollY);
        }
    }
}
