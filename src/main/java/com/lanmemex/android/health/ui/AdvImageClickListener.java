/*
 * Click handler that opens the remote photo viewer for the image URL of the ad entity currently
 * held by the ad view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.util.PictureSelectHelper;

class AdvImageClickListener implements View.OnClickListener {
    final NewAdvImageView advView;

    AdvImageClickListener(NewAdvImageView advView) {
        this.advView = advView;
    }

    @Override
    public void onClick(View v) {
        // A click before any entity is set does nothing, instead of failing on a null entity.
        if (this.advView.advEntity != null) {
            PictureSelectHelper.showRemotePhoto(this.advView.activity, this.advView.advEntity.getImageUrl());
        }
    }
}
