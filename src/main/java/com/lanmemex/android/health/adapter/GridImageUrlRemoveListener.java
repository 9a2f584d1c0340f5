/*
 * Removes a tapped cell's URL from GridImageUrlAdapter.imageUrls, updates the RecyclerView, then
 * calls onRemoveListener if one is set.
 */
package com.lanmemex.android.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridImageUrlRemoveListener implements View.OnClickListener {
    final GridImageUrlAdapter adapter;
    final GridImageUrlAdapter.ViewHolder holder;

    GridImageUrlRemoveListener(GridImageUrlAdapter adapter, GridImageUrlAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        int index = holder.getAdapterPosition();
        // NO_POSITION means the holder no longer maps to an item, for example mid-removal, so that
        // tap deletes nothing.
        if (index != RecyclerView.NO_POSITION) {
            adapter.imageUrls.remove(index);
            adapter.notifyItemRemoved(index);
            // Rebinds rows from the index on so their positions shift: removing index 1 of 5
            // refreshes from row 1.
            adapter.notifyItemRangeChanged(index, adapter.imageUrls.size());// 更新删除后的数据
            if (null != adapter.onRemoveListener) {
                adapter.onRemoveListener.onItemRemoved();
            }
        }
    }
}
