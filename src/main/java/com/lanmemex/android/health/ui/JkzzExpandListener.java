/*
 * Handles clicks on group headers in the illness list. A group with children toggles between
 * expanded and collapsed. A group without children instead sends its header to the activity's
 * handler as message 10066.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.adapter.BaseViewHolder;
import com.lanmemex.android.health.adapter.GroupedRecyclerViewAdapter;
import com.lanmemex.android.health.adapter.NewSickAdapter;
import com.lanmemex.android.health.entity.SickExpandableEntity;
import com.lanmemex.android.health.util.HandlerUtil;

class JkzzExpandListener implements GroupedRecyclerViewAdapter.ItemChildClickListener {


	final JkzzActivity activity;

	JkzzExpandListener(JkzzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int position) {
		NewSickAdapter sickAdapter = (NewSickAdapter) adapter;
		// The number of children in the clicked entity decides the branch: above zero the group
		// can expand.
		int itemCount = ((SickExpandableEntity)((NewSickAdapter) adapter).getEntities().get(position)).getChildren().size();
		if (itemCount > 0) {
			if (sickAdapter.isGroupExpanded(position)) {
				sickAdapter.collapseGroup(position);
			} else {
				sickAdapter.expandGroup(position);
			}
		} else {
			// A childless group has nothing to expand, so its header is passed on for handling.
			HandlerUtil.sendMessage(activity.handler, 10066,
					((SickExpandableEntity) ((NewSickAdapter) adapter).getEntities().get(position)).getHeader());
		}
	}
}
