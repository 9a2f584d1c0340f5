/*
 * Popup list handler that records the picked name entry on the plan detail activity and then
 * closes the popup.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lanmemex.android.health.adapter.NameAdapter;
import com.lanmemex.android.health.entity.NameEntity;

class PlanDetailPopupItemListener implements AdapterView.OnItemClickListener {
    final PlanDetailActivity activity;
    final NameAdapter adapter;
    final PopupWindow popupWindow;

    PlanDetailPopupItemListener(PlanDetailActivity activity, NameAdapter nameAdapter, PopupWindow popupWindow) {
        this.activity = activity;
        this.adapter = nameAdapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row index is used as is, with no shift, and the same item supplies both the id kept
        // in selectedId and the text shown in nameView.
        this.activity.selectedId = ((NameEntity) this.adapter.getItem(i)).getId();
        this.activity.nameView.setText(((NameEntity) this.adapter.getItem(i)).getName());
        // The popup is dismissed last, after both values are set.
        this.popupWindow.dismiss();
    }
}
