/*
 * Keeps an ExcelPanel's shared scroll state in step with one RecyclerView: each scroll event adds
 * its horizontal delta to panel.scrollX and re-aligns topRow and leftColumn through syncHeader. It
 * then reads the LinearLayoutManager's counts to decide whether to call the panel's
 * loadMoreListener, and sets whether backToTopView is shown.
 */
package com.lanmemex.android.health.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ExcelPanelVerticalScrollListener extends RecyclerView.OnScrollListener {
    final ExcelPanel panel;

    ExcelPanelVerticalScrollListener(ExcelPanel excelPanel) {
        panel = excelPanel;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        panel.scrollX = panel.scrollX + dx;
        panel.syncHeader(panel.scrollX, panel.topRow, panel.threshold, panel.reversed);
        panel.syncHeader(panel.scrollX, panel.leftColumn, panel.threshold, panel.reversed);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        // Fires once the last item is in view, e.g. 50 items, 10 attached children and first
        // visible position 40 give 40 <= 40; it fires again on every further scroll event while
        // that holds.
        if (totalItemCount - visibleItemCount <= pastVisibleItems && panel.loadMoreListener != null && panel.loadMoreEnabled) {
            panel.loadMoreListener.onLoadMore();
        }
        if (panel.scrollX < panel.threshold && panel.loadMoreListener != null && panel.reversed) {
            panel.loadMoreListener.onBackToStart();
        }
        // the back-to-top view shows only once scrolled past the start
        if (!(panel.reversed && panel.scrollX > panel.threshold) && (panel.reversed || panel.scrollX <= 0) || !panel.showBackToTop) {
            // Reached unless showBackToTop is set and scrollX is above threshold in reversed mode
            // or above zero in normal mode, the only cases that make the view visible.
            panel.backToTopView.setVisibility(View.GONE);
        } else {
            panel.backToTopView.setVisibility(View.VISIBLE);
        }
    }
}
