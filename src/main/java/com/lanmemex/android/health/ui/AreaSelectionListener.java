/*
 * Takes the province, city and area picked in an AddressPickerDialog and writes them into
 * CurrentLocationActivity. The location text is shown with the three names joined, the no-data
 * text is hidden, and each level's code and name are stored on the activity's location object.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;
import android.view.View;

import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.util.AddressPickerDialog;

class AreaSelectionListener implements AddressPickerDialog.OnAddressSelectedListener {
    final CurrentLocationActivity activity;

    AreaSelectionListener(CurrentLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity area) {
        activity.locationText.setVisibility(View.VISIBLE);
        activity.noDataText.setVisibility(View.GONE);
        activity.locationText.setText(province.getName() + city.getName() + area.getName());
        // An empty code is stored as 0 instead of being parsed, because Integer.parseInt throws on
        // an empty string; a non-numeric code would still throw here.
        if (TextUtils.isEmpty(area.getCode())) {
            activity.location.setArea(0);
        } else {
            activity.location.setArea(Integer.parseInt(area.getCode()));
        }
        activity.location.setAreaName(area.getName());

        if (TextUtils.isEmpty(city.getCode())) {
            activity.location.setCity(0);
        } else {
            activity.location.setCity(Integer.parseInt(city.getCode()));
        }
        activity.location.setCityName(city.getName());

        if (TextUtils.isEmpty(province.getCode())) {
            activity.location.setProvince(0);
        } else {
            activity.location.setProvince(Integer.parseInt(province.getCode()));
        }
        activity.location.setProvinceName(province.getName());
    }
}
