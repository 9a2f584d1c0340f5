/*
 * Handles the confirm tap by passing the currently selected province, city and area to the
 * dialog's listener, if one is set. It then dismisses the dialog either way.
 */
package com.lanmemex.android.health.util;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AddressPickerDialog dialog;

    ConfirmClickListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onAddressSelected(dialog.provincePicker.getSelected(), dialog.cityPicker.getSelected(), dialog.areaPicker.getSelected());
        }
        dialog.dismiss();
    }
}
