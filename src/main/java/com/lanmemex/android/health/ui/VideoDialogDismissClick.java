/*
 * Closes the BellDialog shown on the video screen when the bound view is clicked, and changes no
 * video activity state.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BellDialog;

class VideoDialogDismissClick implements View.OnClickListener {

    final VideoActivity activity;
    final BellDialog dialog;

    VideoDialogDismissClick(VideoActivity activity, BellDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
