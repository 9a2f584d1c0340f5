/*
 * Builds a table view in code from four children of a FrameLayout. A horizontal RecyclerView forms
 * the header row, a vertical one forms the header column, and a horizontal one holds the content.
 * A cell-sized view sits in the bottom-right corner and starts hidden. One cell size offsets the
 * header row, the header column and the content so they meet around an empty top-left cell. Scroll
 * listeners built with this panel are attached to the column and content lists. syncHeader and
 * scrollRecycler move lists to absolute offsets, while scrollX and scrollY hold the tracked
 * content offsets.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 表格面板：顶部表头行、左侧表头列、中间内容，内容滚动时表头跟随
 */
public class ExcelPanel extends FrameLayout {

    ViewGroup topRow;
    ViewGroup leftColumn;
    RecyclerView contentRecycler;
    View backToTopView;

    //内容横向、纵向滚动的距离
    int scrollX;
    int scrollY;
    //滚回开头的阈值
    int threshold;
    boolean reversed;
    boolean showBackToTop;
    boolean loadMoreEnabled;
    private boolean hasHeader;
    private boolean hasFooter;

    OnLoadMoreListener loadMoreListener;
    OnScrollCallback callback;

    /**
     * 横向滚到末尾加载更多，反向时滚回开头
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onBackToStart();
    }

    /**
     * 纵向滚动
     */
    public interface OnScrollCallback {
        void onVerticalScroll(int scrollY);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DEFAULT_CELL_WIDTH is converted from dp to px once. It is then the header row's height,
        // the header column's width and every margin, so these edges line up.
        int cellWidth = CommonUtils.dpToPx(ExcelTableAdapter.DEFAULT_CELL_WIDTH, context);

        topRow = new LinearLayout(context);
        RecyclerView topRecycler = new RecyclerView(context);
        topRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topRow.addView(topRecycler);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, cellWidth);
        // Starting one cell from the left leaves the top-left corner empty above the header
        // column.
        topParams.leftMargin = cellWidth;
        addView(topRow, topParams);

        leftColumn = new LinearLayout(context);
        RecyclerView leftRecycler = new RecyclerView(context);
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.addOnScrollListener(new ExcelPanelHorizontalScrollListener(this));
        leftColumn.addView(leftRecycler);
        LayoutParams leftParams = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        leftParams.topMargin = cellWidth;
        addView(leftColumn, leftParams);

        contentRecycler = new RecyclerView(context);
        contentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contentRecycler.addOnScrollListener(new ExcelPanelVerticalScrollListener(this));
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.leftMargin = cellWidth;
        // Both margins put the content below the header row and to the right of the header column.
        contentParams.topMargin = cellWidth;
        addView(contentRecycler, contentParams);

        backToTopView = new View(context);
        backToTopView.setVisibility(View.GONE);
        // One cell square, pinned to the bottom-right corner, and GONE until something else shows
        // it.
        addView(backToTopView, new LayoutParams(cellWidth, cellWidth, Gravity.BOTTOM | Gravity.RIGHT));
    }

    /**
     * 把列表纵向滚到y处
     */
    static void scrollRecycler(int y, RecyclerView recyclerView) {
        // scrollBy takes a delta, so subtracting the current offset turns it into an absolute
        // position. At offset 120 with target 300, the list scrolls by 180.
        recyclerView.scrollBy(0, y - recyclerView.computeVerticalScrollOffset());
    }

    /**
     * 表头中的列表横向滚到x处，与内容对齐
     */
    void syncHeader(int x, ViewGroup header, int threshold, boolean reversed) {
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) header.getChildAt(i);
                // The same delta trick is applied horizontally to every RecyclerView child of the
                // header, and other children are skipped. At offset 50 with x 200, the call is
                // scrollBy(150, 0).
                recyclerView.scrollBy(x - recyclerView.computeHorizontalScrollOffset(), 0);
            }
        }
    }

    /**
     * 内容前面增加（或减少）了offset宽度，内容随之移动以保持当前位置
     */
    void adjustOffset(int offset) {
        // scrollX changes together with the real scroll so the tracked value matches the content.
        // Adding 300 px before the visible columns with scrollX at 100 moves both to 400.
        scrollX += offset;
        contentRecycler.scrollBy(offset, 0);
    }

    /**
     * 回到开头（有表头的加载条时停在它之后）
     */
    void reset() {
        // The tracked offsets are zeroed, then the content jumps without animation to item 0. When
        // a header item sits at position 0, it jumps to item 1 instead, so that item starts just
        // out of view.
        scrollX = 0;
        scrollY = 0;
        ((LinearLayoutManager) contentRecycler.getLayoutManager()).scrollToPositionWithOffset(hasHeader ? 1 : 0, 0);
    }

    void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
