/*
 * Dialog confirm handler that dismisses the dialog and opens the system app-details settings
 * screen for the com.android.providers.downloads package. If no activity can show that screen, it
 * opens the general application list instead.
 */
package com.lanmemex.android.health.task;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanmemex.android.health.RKApplication;

class DownloadDialogConfirmListener implements DialogInterface.OnClickListener {

    final DownloadHelper downloadHelper;

    DownloadDialogConfirmListener(DownloadHelper downloadHelper2) {

        this.downloadHelper = downloadHelper2;
    }

    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            // The screen is started through RKApplication.app() rather than an Activity, and
            // starting outside an Activity context needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RKApplication.app().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RKApplication.app().startActivity(intent);
        }
    }
}
