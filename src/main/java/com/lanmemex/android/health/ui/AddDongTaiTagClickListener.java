/*
 * Handles a tap on a tag list item by storing that tag's id as the activity's one selected tag,
 * then redrawing the tag adapter so the highlight follows it.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.TagBean;

import java.util.List;

class AddDongTaiTagClickListener implements AdapterView.OnItemClickListener {

    final AddDongTaiActivity activity;
    final List tags;

    AddDongTaiTagClickListener(AddDongTaiActivity activity, List list) {
        this.activity = activity;
        this.tags = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // The tap position indexes the list the constructor received, so that list must hold only
        // TagBean items in adapter order.
        activity.selectedTagIds = ((TagBean) tags.get(i)).getId();
        activity.tagAdapter.setSelectedId(activity.selectedTagIds);
        activity.tagAdapter.notifyDataSetChanged();
    }
}
