/*
 * Reacts to picking an entry in a TjBzDetailView's way list. It shows the picked text, closes the
 * list dialog and posts the shared selection with type "1" and that name to the view's handler
 * under code 10183.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.util.HandlerUtil;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final TjBzDetailView view;
    final WaySelectDialog listDialog;

    DetailItemClickListener(TjBzDetailView view, WaySelectDialog listDialog) {
        this.view = view;
        this.listDialog = listDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {
        // Position i indexes wayList directly, so the list dialog must show wayList in the same
        // order.
        view.wayText.setText(view.wayList.get(i));
        listDialog.dismiss();
        view.selection.setType("1");
        view.selection.setName(view.wayList.get(i));
        HandlerUtil.sendMessage(view.handler, 10183, view.selection);
    }
}
