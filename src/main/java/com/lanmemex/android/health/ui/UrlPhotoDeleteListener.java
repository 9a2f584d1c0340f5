/*
 * Grid click callback that opens the tapped remote photo in a viewer, using the picture URL at the
 * same position in the record.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.util.PictureSelectHelper;

class UrlPhotoDeleteListener implements GridImageUrlAdapter.OnImageItemClickListener {

    final TjblDetailActivity activity;

    UrlPhotoDeleteListener(TjblDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position must index blPojo's picture list, and each entry must be a String, or this
        // cast throws.
        PictureSelectHelper.showRemotePhoto(activity, (String) activity.blPojo.getPics().get(position));
    }
}
