/*
 * Handles the delete control of a swiped ChildFoodAdapter row: it calls autoScroll(1) on the row's
 * SwipeLinearLayout, then passes the bound position to the adapter's listener through onDelete.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.view.SwipeLinearLayout;

class SwipeDeleteClickListener implements android.view.View.OnClickListener
{
    final ChildFoodAdapter adapter;

    final SwipeLinearLayout swipeLayout;

    final int position;

    SwipeDeleteClickListener(ChildFoodAdapter childfoodadapter, SwipeLinearLayout swipelinearlayout, int i)
    {
        adapter = childfoodadapter;

        swipeLayout = swipelinearlayout;

        position = i;
    }

    public void onClick(View view)
    {

        // Scrolls before the listener runs, the reverse of GroupSwipeClickListener, which deletes
        // first.
        swipeLayout.autoScroll(1);

        adapter.listener.onDelete(position);

    }
}
