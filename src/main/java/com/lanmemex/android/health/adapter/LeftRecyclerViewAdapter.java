/*
 * Rows of the table's left header column. Creating and binding each row's view holder are both
 * handed to the shared section adapter's header methods, while the data list goes to the base
 * adapter.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表格左侧表头列的适配器
 */
public class LeftRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    private RecyclerSectionAdapter delegate;

    public LeftRecyclerViewAdapter(Context context, List<T> data, RecyclerSectionAdapter delegate) {
        super(context, data);
        this.delegate = delegate;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegate.createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegate.bindHeaderViewHolder(holder, position);
    }
}
