/*
 * Reloads the area picker with the areas of the newly selected city whenever the city picker
 * reports a selection.
 */
package com.lanmemex.android.health.util;

import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.ui.view.AddressPickerView;

import java.util.List;

class CitySelectListener implements AddressPickerView.OnSelectListener {
    final AddressPickerDialog dialog;

    CitySelectListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        // The text argument is ignored; the city code is read from the picker's current selection
        // instead.
        List<AreaEntity> areaList = AreaDBUtil.getInstance(dialog.getContext()).getAreaList(dialog.cityPicker.getSelected().getCode());
        dialog.areaPicker.setData(areaList);
    }
}
