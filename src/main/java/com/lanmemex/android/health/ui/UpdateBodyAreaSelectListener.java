/*
 * Copies an address picked in the picker dialog into the update-body activity. The three names go
 * to the location text view, and the name and numeric code of each level go to the activity's
 * location request.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;

import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.util.AddressPickerDialog;

class UpdateBodyAreaSelectListener implements AddressPickerDialog.OnAddressSelectedListener {

    final UpdateBodyActivity activity;

    UpdateBodyAreaSelectListener(UpdateBodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AreaEntity province, AreaEntity city,
                                  AreaEntity area) {
        // The names are joined with no separator, so names A, B and C display as ABC.
        activity.locationView.setText(province.getName() + city.getName() + area.getName());
        // An empty code is stored as 0. Any other code is parsed as a decimal int, so a
        // non-numeric code throws NumberFormatException. Code "" gives 0 and "12" gives 12; the
        // same rule repeats for city and province.
        if (TextUtils.isEmpty(area.getCode())) {
            activity.locationRequest.setArea(0);
        } else {
            activity.locationRequest.setArea(Integer.parseInt(area.getCode()));
        }
        activity.locationRequest.setAreaName(area.getName());
        if (TextUtils.isEmpty(city.getCode())) {
            activity.locationRequest.setCity(0);
        } else {
            activity.locationRequest.setCity(Integer.parseInt(city.getCode()));
        }
        activity.locationRequest.setCityName(city.getName());
        if (TextUtils.isEmpty(province.getCode())) {
            activity.locationRequest.setProvince(0);
        } else {
            activity.locationRequest.setProvince(Integer.parseInt(province.getCode()));
        }
        activity.locationRequest.setProvinceName(province.getName());
    }
}
