/*
 * Lets a RecyclerSectionAdapter supply the ordinary rows of a RecyclerViewAdapter: the delegate
 * chooses each normal row's view type, then builds and binds its view holder.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    private RecyclerSectionAdapter delegate;

    public TopRecyclerViewAdapter(Context context, List<T> data, RecyclerSectionAdapter delegate) {
        super(context, data);
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == TYPE_NORMAL) {
            // For normal rows the delegate's span value becomes the view type, so
            // createItemViewHolder later receives it and hands it to createHeaderViewHolder; other
            // types from the base class stay unchanged.
            type = delegate.getItemSpan(position);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegate != null ? delegate.createHeaderViewHolder(parent, viewType) : null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (delegate != null)
            delegate.bindItemViewHolder(holder, position);
    }
}
