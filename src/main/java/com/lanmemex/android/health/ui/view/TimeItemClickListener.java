/*
 * Item click in the delivery-time list: it closes the dialog, then sends the chosen
 * DistributionTime to the dialog's handler as message 10245.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.util.HandlerUtil;

class TimeItemClickListener implements AdapterView.OnItemClickListener {
    final TimeSelectDialog dialog;

    TimeItemClickListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The adapter is created in the dialog's onCreate, so this listener relies on that having
        // run first.
        HandlerUtil.sendMessage(dialog.handler, 10245, dialog.adapter.getItem(position));
    }
}
