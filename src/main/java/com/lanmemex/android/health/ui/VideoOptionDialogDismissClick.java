/*
 * Closes the MusicDialog shown on the video screen when the bound view is clicked, without
 * touching any video activity state.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.MusicDialog;

class VideoOptionDialogDismissClick implements View.OnClickListener {

    final VideoActivity activity;
    final MusicDialog dialog;

    VideoOptionDialogDismissClick(VideoActivity activity, MusicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
