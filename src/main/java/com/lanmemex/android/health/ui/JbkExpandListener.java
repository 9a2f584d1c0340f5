/*
 * Handles clicks on group headers in the department illness list. A group with children toggles
 * between expanded and collapsed. A group without children instead sends its header to the
 * activity's handler as message 10066.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.adapter.BaseViewHolder;
import com.lanmemex.android.health.adapter.GroupedRecyclerViewAdapter;
import com.lanmemex.android.health.adapter.NewDepartmentSickAdapter;
import com.lanmemex.android.health.entity.DepartmentExpandableEntity;
import com.lanmemex.android.health.util.HandlerUtil;

class JbkExpandListener implements GroupedRecyclerViewAdapter.ItemChildClickListener {


	final JbkActivity activity;

	JbkExpandListener(JbkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int position) {
		NewDepartmentSickAdapter sickAdapter = (NewDepartmentSickAdapter) adapter;
		// The clicked entity's child count decides the branch: any count above zero means the
		// group can expand.
		int itemCount = ((DepartmentExpandableEntity)((NewDepartmentSickAdapter) adapter).getEntities().get(position)).getChildren().size();

		if(itemCount > 0) {
			if (sickAdapter.isGroupExpanded(position)) {
				sickAdapter.collapseGroup(position);
			} else {
				sickAdapter.expandGroup(position);
			}
		}else {
			// A childless group has nothing to expand, so its header goes to the activity's
			// handler instead.
			HandlerUtil.sendMessage(activity.handler,10066,((DepartmentExpandableEntity) ((NewDepartmentSickAdapter) adapter).getEntities().get(position)).getHeader());
		}
	}
}
