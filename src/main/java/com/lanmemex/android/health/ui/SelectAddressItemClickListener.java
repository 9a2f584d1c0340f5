/*
 * Selects a saved address when its row is tapped. It reads the AddressListItem stored as the
 * view's tag and passes its coordinates, street and region names to selectAddress, with an empty
 * fourth argument and true.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.AddressListItem;

class SelectAddressItemClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    SelectAddressItemClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onClick(View v) {
        AddressListItem item = (AddressListItem) v.getTag();
        this.activity.selectAddress(item.getLat(), item.getLng(), item.getStreet(), "", item.getProvinceName(), item.getCityName(), item.getAreaName(), true);
    }
}
