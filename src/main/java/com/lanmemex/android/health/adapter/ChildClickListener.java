/*
 * Reports a click on a ChildFoodAdapter row by passing the row position to the adapter's listener
 * through onItemClick.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

class ChildClickListener implements android.view.View.OnClickListener
{
    final ChildFoodAdapter adapter;

    final int position;

    ChildClickListener(ChildFoodAdapter childfoodadapter, int i)
    {
        adapter = childfoodadapter;

        // Captured once at construction, so the listener reports the index the row had when it was
        // bound.
        position = i;
    }

    public void onClick(View view)
    {

        adapter.listener.onItemClick(position);

    }
}
