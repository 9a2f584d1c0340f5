/*
 * Dismisses the confirm dialog, then asks the system for the stored permissions with request code
 * 101, which comes back with the permission result.
 */
package com.lanmemex.android.health.ui;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

import java.util.List;

class WelcomeGrantListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final ConfirmDialog dialog;
    final List permissions;

    WelcomeGrantListener(WelcomeActivity activity, ConfirmDialog dialog, List permissions) {
        this.activity = activity;
        this.dialog = dialog;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The raw List is copied into a String array of the same size, because requestPermissions
        // takes an array of permission names.
        String[] permissions = new String[this.permissions.size()];
        ActivityCompat.requestPermissions(activity, (String[]) this.permissions.toArray(permissions), 101);
    }
}
