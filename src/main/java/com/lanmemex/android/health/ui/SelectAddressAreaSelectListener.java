/*
 * Stores the province, city and area chosen in the address picker on the activity, and shows only
 * the city name in cityText.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.util.AddressPickerDialog;

class SelectAddressAreaSelectListener implements AddressPickerDialog.OnAddressSelectedListener {
    final SelectAddressActivity activity;

    SelectAddressAreaSelectListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity area) {
        this.activity.cityText.setText(city.getName());
        // Once selectedArea is set, SelectAddressResultClickListener uses these picked regions
        // instead of the located ones.
        this.activity.selectedProvince = province;
        this.activity.selectedCity = city;
        this.activity.selectedArea = area;
    }
}
