/*
 * Handles the delete control revealed by swiping a food row in an ExpandableAdapter: it deletes
 * that child from its group, then calls autoScroll(1) on the row's SwipeLinearLayout.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.view.SwipeLinearLayout;

class GroupSwipeClickListener implements android.view.View.OnClickListener
{
    final ExpandableAdapter adapter;

    final int groupPosition;

    final int childPosition;

    final SwipeLinearLayout swipeLayout;

    GroupSwipeClickListener(ExpandableAdapter expandableAdapter, int i, int j, SwipeLinearLayout swipelinearlayout)
    {
        adapter = expandableAdapter;

        groupPosition = i;

        childPosition = j;

        swipeLayout = swipelinearlayout;
    }

    public void onClick(View view)
    {

        // Both positions were captured when the row was bound and are not refreshed here.
        adapter.deleteChild(groupPosition, childPosition);

        swipeLayout.autoScroll(1);

    }
}
