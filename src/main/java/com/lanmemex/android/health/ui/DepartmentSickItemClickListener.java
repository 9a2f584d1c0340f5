/*
 * Handles taps on group headers in DepartmentSickActivity's grouped list: a group that has
 * children toggles between expanded and collapsed, while a childless group sends its header to the
 * activity's handler as message 10066.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.adapter.BaseViewHolder;
import com.lanmemex.android.health.adapter.GroupedRecyclerViewAdapter;
import com.lanmemex.android.health.adapter.NewDepartmentSickAdapter;
import com.lanmemex.android.health.entity.DepartmentExpandableEntity;
import com.lanmemex.android.health.util.HandlerUtil;

class DepartmentSickItemClickListener implements GroupedRecyclerViewAdapter.ItemChildClickListener {
    final DepartmentSickActivity activity;

    DepartmentSickItemClickListener(DepartmentSickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        // The cast requires the list to use NewDepartmentSickAdapter, and groupPosition must index
        // that adapter's data list.
        NewDepartmentSickAdapter sickAdapter = (NewDepartmentSickAdapter) adapter;
        DepartmentExpandableEntity expandableEntity = (DepartmentExpandableEntity) sickAdapter.getData().get(groupPosition);
        if (expandableEntity.getChildren().size() > 0) {
            boolean isExpand = sickAdapter.isExpanded(groupPosition);
            if (isExpand) {
                sickAdapter.collapse(groupPosition);
            } else {
                sickAdapter.expand(groupPosition);
            }
        } else {
            // No expand state changes on this path; what happens with the header is decided by the
            // activity through its handler.
            HandlerUtil.sendMessage(activity.handler, 10066,
                    ((DepartmentExpandableEntity) sickAdapter.getData().get(groupPosition)).getHeader());
        }
    }
}
