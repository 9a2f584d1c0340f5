/*
 * Body area of the table. View types, holder creation and binding all go to the same section
 * adapter, and binding also passes the current offset majorPosition so the delegate can choose
 * which slice of data each row shows.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表格内容区的适配器，条目位置按当前的偏移（majorPosition）交给表格适配器绑定
 */
public class MajorRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    private RecyclerSectionAdapter delegate;
    private RecyclerView.OnScrollListener scrollListener;
    private int majorPosition;

    public MajorRecyclerViewAdapter(Context context, List<T> data, RecyclerSectionAdapter delegate) {
        super(context, data);
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == TYPE_NORMAL) {
            // Only normal rows ask the delegate, with the header count subtracted; with one
            // header, adapter position 3 reaches the delegate as 2.
            type = delegate.getItemType(position - getHeaderCount());
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegate.createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegate.bindItemViewHolderWithOffset(holder, position, majorPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is added only at attach time, so setOnScrollListener has to be called
        // before the adapter is set on a RecyclerView to have any effect.
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void updatePosition(int position) {
        // Changing the offset rebinds every row against the new value.
        this.majorPosition = position;
        notifyDataSetChanged();
    }

    public void notifyMajorDataChanged() {
        notifyDataSetChanged();
    }
}
