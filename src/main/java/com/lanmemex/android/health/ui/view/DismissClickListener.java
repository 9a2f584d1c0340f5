/*
 * Closes the TimePickerDialog opened from AddYytxTimeClickListener when the clicked view fires.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AddYytxTimeClickListener dialog;
    final TimePickerDialog popupDialog;

    DismissClickListener(AddYytxTimeClickListener dialog, TimePickerDialog popupDialog) {
        this.dialog = dialog;
        this.popupDialog = popupDialog;
    }

    @Override
    public void onClick(View view) {
        // Only the picker is dismissed; no time is read or stored here.
        popupDialog.dismiss();
    }
}
