/*
 * Click handler for an address row. It reads the AddressListItem tag of the captured view and runs
 * SetDefaultAddressRequest with its id, latitude and longitude, sending results to the activity's
 * handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.task.SetDefaultAddressRequest;

class AddressListDetailListener implements View.OnClickListener {
    final AddressListActivity activity;
     final View view;

    AddressListDetailListener(AddressListActivity addressListActivity, View v) {
        this.activity = addressListActivity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        // The tag comes from the view given at construction, not from the clicked v.
        final AddressListItem entity = (AddressListItem) view.getTag();
        new SetDefaultAddressRequest(activity.handler, entity.getId(), entity.getLat(), entity.getLng()).execute();
    }
}
