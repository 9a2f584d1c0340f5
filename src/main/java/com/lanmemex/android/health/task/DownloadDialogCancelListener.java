/*
 * Cancel-button handler for the disabled-download-manager dialog; it keeps the DownloadHelper it
 * was given but only dismisses the dialog.
 */
package com.lanmemex.android.health.task;

import android.content.DialogInterface;

class DownloadDialogCancelListener implements DialogInterface.OnClickListener
{
    final DownloadHelper downloadHelper;

    DownloadDialogCancelListener(DownloadHelper downloadHelper2){

        this.downloadHelper = downloadHelper2;
    }
    public void onClick(DialogInterface d, int which)
    {
        d.dismiss();
    }
}
