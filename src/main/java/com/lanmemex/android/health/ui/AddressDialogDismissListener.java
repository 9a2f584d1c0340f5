/*
 * Only dismisses the location permission dialog when the clicked view is pressed. The add address
 * activity it stores is left unchanged by the click.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class AddressDialogDismissListener implements View.OnClickListener {
    final AddAddressActivity activity;
    final LocationPermissionDialog dialog;

    AddressDialogDismissListener(AddAddressActivity activity, LocationPermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
