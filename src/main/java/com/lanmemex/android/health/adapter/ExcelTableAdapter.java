/*
 * Base for a spreadsheet-like table made of three linked lists: a top header row, a left header
 * column and a major grid of rows of cells. Each list is backed by its own RecyclerViewAdapter,
 * created in the constructor. This class stores the three data sets, forwards each to its adapter,
 * and offers bounds-checked lookups that return null outside the data. An ExcelPanel set through
 * setExcelPanel is needed for setData's panel reset and loading view, and for every header and
 * footer change; without it those steps do nothing. Column width and row height should be set
 * first, since views sized from them read the fields when they are created.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

public abstract class ExcelTableAdapter<T, L, M> implements RecyclerSectionAdapter
{
    /**
     * Width in dp, converted through dpToPx, used for the spacer, the loading column and the
     * header offset step.
     */
    public static final int DEFAULT_CELL_WIDTH = 30;

    protected List<T> topData;

    protected List<L> leftData;

    protected List<List<M>> majorData;

    protected RecyclerView.OnScrollListener scrollListener;

    protected int majorPosition = 0;

    private Context context;

    private int rowHeight;

    private int columnWidth;

    private RecyclerViewAdapter topAdapter;

    private RecyclerViewAdapter leftAdapter;

    private RecyclerViewAdapter majorAdapter;

    private ExcelPanel excelPanel;

    private View loadingView;

    public ExcelTableAdapter(Context context)
    {
        this.context = context;

        // This runs before any setter, so the three adapters start with null data and receive
        // lists only through the set methods.
        initAdapters();
    }

    private void initAdapters()
    {
        topAdapter = new TopRecyclerViewAdapter<>(context, topData, this);

        leftAdapter = new LeftRecyclerViewAdapter<>(context, leftData, this);

        majorAdapter = new MajorRecyclerViewAdapter<>(context, majorData, this);
    }

    public void setTopData(List<T> datas)
    {
        this.topData = datas;

        topAdapter.setData(datas);
    }

    public void setLeftData(List<L> datas)
    {
        this.leftData = datas;

        leftAdapter.setData(datas);
    }

    public void setMajorData(List<List<M>> datas)
    {
        this.majorData = datas;

        majorAdapter.setData(datas);
    }

    public void setData(List<L> leftData, List<T> topData, List<List<M>> majorData)
    {
        // Each setter replaces the stored list and passes it to its adapter. The panel is then set
        // back to offset 0 and reset, so a new data set starts from the base offset.
        setLeftData(leftData);

        setTopData(topData);

        setMajorData(majorData);

        if (excelPanel != null)
        {
            excelPanel.adjustOffset(0);

            excelPanel.reset();
        }

        // The loading view is created only once, when all three lists are non-empty and a panel is
        // set, and is sized columnWidth by rowHeight. Later calls only hide it when leftData is
        // empty and show it otherwise.
        if (!CommonUtils.isEmpty(leftData) && !CommonUtils.isEmpty(topData) && excelPanel != null && !CommonUtils.isEmpty(majorData) && loadingView == null)
        {
            loadingView = getEmptyView();

            excelPanel.addView(loadingView, new FrameLayout.LayoutParams(columnWidth, rowHeight));

        }
        else if (loadingView != null)
        {
            if (CommonUtils.isEmpty(leftData))
            {
                loadingView.setVisibility(View.GONE);
            }
            else
            {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public RecyclerViewAdapter getMajorAdapter()
    {
        return majorAdapter;
    }

    public RecyclerViewAdapter getLeftAdapter()
    {
        return leftAdapter;
    }

    public RecyclerViewAdapter getTopAdapter()
    {
        return topAdapter;
    }

    public void setColumnWidth(int columnWidth)
    {
        this.columnWidth = columnWidth;
    }

    public void setRowHeight(int rowHeight)
    {
        this.rowHeight = rowHeight;
    }

    /**
     * The listener is stored and also handed to the major adapter, the only one here that takes a
     * scroll listener.
     */
    public void setScrollListener(RecyclerView.OnScrollListener onScrollListener)
    {
        this.scrollListener = onScrollListener;

        if (majorAdapter != null && majorAdapter instanceof MajorRecyclerViewAdapter)
        {
            ((MajorRecyclerViewAdapter) majorAdapter).setOnScrollListener(onScrollListener);
        }
    }

    public T getTopItem(int position)
    {
        T result = null;

        if (!CommonUtils.isEmpty(topData) && position >= 0 && position < topData.size())
        {
            result = topData.get(position);
        }

        return result;
    }

    public L getLeftItem(int position)
    {
        L result = null;

        if (!CommonUtils.isEmpty(leftData) && position >= 0 && position < leftData.size())
        {
            result = leftData.get(position);
        }

        return result;
    }

    public M getMajorItem(int verPosition, int horPosition)
    {
        M result = null;

        // Rows are the outer list and columns the inner one. With 3 rows of 4 cells, (2, 3)
        // returns the last cell, while (3, 0) or (0, 4) returns null.
        if (!CommonUtils.isEmpty(majorData) &&
                verPosition >= 0 && verPosition < majorData.size() &&
                !CommonUtils.isEmpty(majorData.get(verPosition)) &&
                horPosition >= 0 && horPosition < majorData.get(verPosition).size())
        {
            result = majorData.get(verPosition).get(horPosition);
        }

        return result;
    }

    public void setMajorPosition(int position)
    {
        this.majorPosition = position;

        if (majorAdapter != null && majorAdapter instanceof MajorRecyclerViewAdapter)
        {
            ((MajorRecyclerViewAdapter) majorAdapter).updatePosition(position);
        }
    }

    public void setExcelPanel(ExcelPanel excelPanel)
    {
        this.excelPanel = excelPanel;
    }

    /**
     * A blank cell one default width wide and one row high. It goes at the start or end of the top
     * row to match the major list's loading column.
     */
    protected View createSpacerView()
    {
        View view;

        int width = CommonUtils.dpToPx(DEFAULT_CELL_WIDTH, context);

        view = new View(context);

        view.setLayoutParams(new ViewGroup.LayoutParams(width, rowHeight));

        return view;
    }

    /**
     * A column of default width that fills the height and centres a 16 dp progress bar. It is used
     * as the major list's header or footer.
     */
    protected View createLoadingView()
    {
        //init size
        int width = CommonUtils.dpToPx(DEFAULT_CELL_WIDTH, context);

        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setGravity(Gravity.CENTER);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

        //init progressbar
        ProgressBar progressBar = new ProgressBar(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(

                new ViewGroup.LayoutParams(CommonUtils.dpToPx(16, context), CommonUtils.dpToPx(16, context)));

        progressBar.setLayoutParams(layoutParams);

        linearLayout.addView(progressBar, layoutParams);

        return linearLayout;
    }

    public void addHeader()
    {
        if (topAdapter != null && majorAdapter != null && excelPanel != null)
        {
            // Adding is skipped only when both lists already hold a header, so a header missing
            // from either one causes both to be set again. The panel offset then grows by one
            // default cell width, which removeHeader takes back.
            boolean hasHeader = topAdapter.getHeaderCount() > 0 && majorAdapter.getHeaderCount() > 0;

            if (!hasHeader)
            {
                topAdapter.setHeaderView(createSpacerView());

                majorAdapter.setHeaderView(createLoadingView());

                excelPanel.setHasHeader(true);

                excelPanel.adjustOffset(CommonUtils.dpToPx(DEFAULT_CELL_WIDTH, context));
            }
        }
    }

    public void addFooter()
    {
        if (topAdapter != null && majorAdapter != null && excelPanel != null)
        {
            // Same rule as addHeader, except that footers leave the panel offset unchanged.
            boolean hasFooter = topAdapter.getFooterCount() > 0 && majorAdapter.getFooterCount() > 0;

            if (!hasFooter)
            {
                topAdapter.setFooterView(createSpacerView());

                majorAdapter.setFooterView(createLoadingView());

                excelPanel.setHasFooter(true);
            }
        }
    }

    public void removeHeader()
    {
        if (topAdapter != null && majorAdapter != null && excelPanel != null)
        {
            // Removal runs if either list has a header, and it subtracts the same default width
            // that addHeader added.
            boolean hasHeader = topAdapter.getHeaderCount() > 0 || majorAdapter.getHeaderCount() > 0;

            if (hasHeader)
            {
                topAdapter.setHeaderView((View)null);

                majorAdapter.setHeaderView((View)null);

                excelPanel.setHasHeader(false);

                excelPanel.adjustOffset(-CommonUtils.dpToPx(DEFAULT_CELL_WIDTH, context));
            }
        }
    }

    public void removeFooter()
    {
        if (topAdapter != null && majorAdapter != null && excelPanel != null)
        {
            boolean hasFooter = topAdapter.getFooterCount() > 0 || majorAdapter.getFooterCount() > 0;

            if (hasFooter)
            {
                topAdapter.setFooterView(null);

                majorAdapter.setFooterView(null);

                excelPanel.setHasFooter(false);
            }
        }
    }

    @Override
    public int getItemType(int position)
    {
        return 2;
    }

    @Override
    public int getItemSpan(int position)
    {
        return 2;
    }

    @Override
    public int getAdjustedPosition(int position, int spanIndex)
    {
        return 2;
    }

    /**
     * Notifies all three lists; the major one goes through notifyMajorDataChanged rather than
     * notifyDataSetChanged.
     */
    public final void refreshAll()
    {
        topAdapter.notifyDataSetChanged();

        leftAdapter.notifyDataSetChanged();

        ((MajorRecyclerViewAdapter) majorAdapter).notifyMajorDataChanged();
    }

}
