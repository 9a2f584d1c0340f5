/*
 * Chooses a point of interest from the result list and hands it to selectPoiAddress together with
 * a region.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectAddressResultClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressResultClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A region picked in the address picker wins over the located region; the order passed is
        // area, city, province. The position is used directly, with no header offset, and each
        // argument reads poiAdapter.getAddress(position) again, so all four values come from the
        // same row.
        if (this.activity.selectedArea != null) {
            this.activity.selectPoiAddress(this.activity.selectedArea, this.activity.selectedCity, this.activity.selectedProvince, this.activity.poiAdapter.getAddress(position).getLat(), this.activity.poiAdapter.getAddress(position).getLng(), this.activity.poiAdapter.getAddress(position).getAddress(), this.activity.poiAdapter.getAddress(position).getName());
        } else {
            this.activity.selectPoiAddress(this.activity.locationArea, this.activity.locationCity, this.activity.locationProvince, this.activity.poiAdapter.getAddress(position).getLat(), this.activity.poiAdapter.getAddress(position).getLng(), this.activity.poiAdapter.getAddress(position).getAddress(), this.activity.poiAdapter.getAddress(position).getName());
        }
    }
}
