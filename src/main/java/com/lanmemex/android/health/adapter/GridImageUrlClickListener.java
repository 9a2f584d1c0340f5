/*
 * Passes a GridImageUrlAdapter cell click to its onItemClickListener, which must be non-null,
 * using the holder's position at click time instead of one fixed at construction.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

final class GridImageUrlClickListener implements View.OnClickListener {
    final GridImageUrlAdapter adapter;
    final GridImageUrlAdapter.ViewHolder holder;

    GridImageUrlClickListener(GridImageUrlAdapter adapter, GridImageUrlAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.onItemClickListener.onItemClick(position, v);
    }
}
