/*
 * Reports a click to the adapter's onHeaderClickListener, when set, as an item-child click with
 * the position captured at construction rather than read from the holder.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

final class GroupedItemClickListener implements View.OnClickListener {

    final GroupedRecyclerViewAdapter adapter;
    final BaseViewHolder holder;
    final int position;

    GroupedItemClickListener(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.onHeaderClickListener) {
            adapter.onHeaderClickListener.onItemChildClick(adapter, holder, position);
        }
    }
}
