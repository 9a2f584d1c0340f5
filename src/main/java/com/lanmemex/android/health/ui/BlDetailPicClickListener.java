/*
 * Image grid item click that shows the remote picture at the clicked position of blPojo's pics
 * list. position must be a valid index of that list, or get throws.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.util.PictureSelectHelper;

class BlDetailPicClickListener implements GridImageUrlAdapter.OnImageItemClickListener {
    final BlDetailActivity activity;

    BlDetailPicClickListener(BlDetailActivity blDetailActivity) {
        this.activity = blDetailActivity;
    }

    @Override
    public void onItemClick(int position, View child) {
        PictureSelectHelper.showRemotePhoto(activity, activity.blPojo.getPics().get(position));
    }
}
