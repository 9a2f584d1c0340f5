/*
 * Updates the adapter's selected id set when an option row is tapped, then redraws the list.
 * Choosing the "无" option leaves it as the only selection; choosing any other option first drops a
 * selected "无" held in first position, or clears everything when selectionMode is not 1, and then
 * toggles the tapped id.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.OtherUserInfoItem;

class OtherInfoClickListener implements View.OnClickListener{

    final OtherInfoAdapter adapter;
    final OtherUserInfoItem item;

    OtherInfoClickListener(OtherInfoAdapter adapter, OtherUserInfoItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String id = item.getItemId();
        if("无".equals(item.getItemName())){
            adapter.selectedIds.clear();
            adapter.selectedIds.add(id);
        }else{
            //如果之前有有“无”选项，则清除掉
            if(adapter.selectedIds != null && "无".equals(adapter.items.get(0).getItemName()) && adapter.selectedIds.contains(adapter.items.get(0).getItemId())){
                adapter.selectedIds.clear();
            }else if(adapter.selectionMode != 1) {
                adapter.selectedIds.clear();
            }

            if(adapter.selectedIds.contains(id)){
                adapter.selectedIds.remove(id);
            }else{
                adapter.selectedIds.add(id);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
