/*
 * Removes the clicked image from a GridImageAdapter's imageList, then tells the adapter which rows
 * moved and which must rebind.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

class DeleteImageClickListener implements android.view.View.OnClickListener
{
    final GridImageAdapter adapter;

    final GridImageAdapter.ViewHolder holder;

    DeleteImageClickListener(GridImageAdapter gridimageadapter, GridImageAdapter.ViewHolder viewholder)
    {
        adapter = gridimageadapter;

        holder = viewholder;
    }

    public void onClick(View view)
    {
        // Read at click time rather than at bind time, so earlier removals don't leave a stale
        // index.
        int i = holder.getAdapterPosition();

        // -1 means the holder is no longer bound to a position
        if (i != -1)
        {
            adapter.imageList.remove(i);

            adapter.notifyItemRemoved(i);

            // Rebinds every row from i to the end; for example, removing index 1 of 4 leaves a
            // size of 3, so this rebinds from 1 with a count of 3.
            adapter.notifyItemRangeChanged(i, adapter.imageList.size());

        }
    }
}
