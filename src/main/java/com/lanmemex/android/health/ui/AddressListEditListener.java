/*
 * Edit handler for an address row. It passes the row's AddressListItem tag and the activity's
 * rightIsShow flag to AddAddressActivity.start.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.AddressListItem;

class AddressListEditListener implements View.OnClickListener {
    final AddressListActivity activity;
     final View view;

     AddressListEditListener(AddressListActivity addressListActivity, View v) {
        this.activity = addressListActivity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        // The tag is read from the captured row view, as in the other address-list handlers.
        final AddressListItem entity = (AddressListItem) view.getTag();
        AddAddressActivity.start(activity, entity, activity.rightIsShow);
    }
}
