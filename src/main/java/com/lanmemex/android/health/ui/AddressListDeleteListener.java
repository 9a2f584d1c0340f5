/*
 * Delete handler for a row of the address list. It reads the AddressListItem stored as the row
 * view's tag and starts a DeleteAddressTask that reports to the activity's handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.task.DeleteAddressTask;

class AddressListDeleteListener implements View.OnClickListener {
    final AddressListActivity activity;
     final View view;

     AddressListDeleteListener(AddressListActivity addressListActivity, View v) {
        this.activity = addressListActivity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        final AddressListItem entity = (AddressListItem) view.getTag();
        // A row view without a tag yields null here, and the click is then ignored.
        if (entity == null) {
            return;
        }
        // The item's id, latitude and longitude are passed in that order.
        new DeleteAddressTask(activity.handler, entity.getId(), entity.getLat(), entity.getLng()).execute();
    }
}
