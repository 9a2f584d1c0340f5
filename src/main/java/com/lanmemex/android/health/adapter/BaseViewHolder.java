/*
 * RecyclerView holder that finds child views by id once and keeps them in a SparseArray, so
 * rebinding a recycled row skips findViewById; setText casts the view it finds to TextView.
 */
package com.lanmemex.android.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 分组列表（GroupedRecyclerViewAdapter）的通用ViewHolder，按id缓存条目中的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must name a TextView in this row; any other view throws ClassCastException, and an id
     * missing from the row throws NullPointerException.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
