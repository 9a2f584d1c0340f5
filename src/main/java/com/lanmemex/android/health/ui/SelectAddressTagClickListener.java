/*
 * Selects the address carried as an AddressBean tag on the tapped view, always pairing it with the
 * located area, city and province, even when a region was picked in the address picker.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.AddressBean;

class SelectAddressTagClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    SelectAddressTagClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onClick(View v) {
        AddressBean tag = (AddressBean) v.getTag();
        this.activity.selectPoiAddress(this.activity.locationArea, this.activity.locationCity, this.activity.locationProvince, tag.getLat(), tag.getLng(), tag.getAddress(), tag.getName());
    }
}
