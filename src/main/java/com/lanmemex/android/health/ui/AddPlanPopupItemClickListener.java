/*
 * Handles a tap on the plan page's popup list. The tapped NameEntity's id and display name are
 * copied into the activity, and then the popup closes.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lanmemex.android.health.adapter.NameAdapter;
import com.lanmemex.android.health.entity.NameEntity;

/** 用药计划页 — 弹窗列表项点击 */
class AddPlanPopupItemClickListener implements AdapterView.OnItemClickListener {
    final AddPlanActivity activity;
    final NameAdapter adapter;
    final PopupWindow popup;
    AddPlanPopupItemClickListener(AddPlanActivity a, NameAdapter ad, PopupWindow p) {
        activity = a; adapter = ad; popup = p;
    }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // projectName receives the entity id, not its name; the name goes only to the visible
        // projectView text.
        activity.projectName = ((NameEntity) adapter.getItem(position)).getId();
        activity.projectView.setText(((NameEntity) adapter.getItem(position)).getName());
        popup.dismiss();
    }
}
