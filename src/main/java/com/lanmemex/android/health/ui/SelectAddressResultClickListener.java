package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectAddressResultClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressResultClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.selectedArea != null) {
            this.activity.selectPoiAddress(this.activity.selectedArea, this.activity.selectedCity, this.activity.selectedProvince, this.activity.poiAdapter.getPoi(position).getLat(), this.activity.poiAdapter.getPoi(position).getLng(), this.activity.poiAdapter.getPoi(position).getAddress(), this.activity.poiAdapter.getPoi(position).getName());
        } else {
            this.activity.selectPoiAddress(this.activity.locationArea, this.activity.locationCity, this.activity.locationProvince, this.activity.poiAdapter.getPoi(position).getLat(), this.activity.poiAdapter.getPoi(position).getLng(), this.activity.poiAdapter.getPoi(position).getAddress(), this.activity.poiAdapter.getPoi(position).getName());
        }
    }
}
