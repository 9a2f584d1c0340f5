/*
 * Forwards a cell click to the adapter's onItemClickListener, which must be set, with the holder's
 * position read at click time rather than at bind time.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

final class GridImageClickListener implements View.OnClickListener {
    final GridImageAdapter adapter;
    final GridImageAdapter.ViewHolder holder;

    GridImageClickListener(GridImageAdapter adapter, GridImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.onItemClickListener.onItemClick(position, v);
    }
}
