/*
 * Handles taps in a medical history image grid by showing the tapped remote picture through the
 * owning adapter's activity.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.util.PictureSelectHelper;

class PicClickListener implements GridImageUrlAdapter.OnImageItemClickListener {
    final MedicalHistoryAdapter owner;
    final AddBlPojo pojo;

    PicClickListener(MedicalHistoryAdapter owner, AddBlPojo pojo) {
        this.owner = owner;
        this.pojo = pojo;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The tapped position indexes the record's picture list directly, so the grid must list
        // pictures in that same order.
        PictureSelectHelper.showRemotePhoto(owner.activity, pojo.getPics().get(position));
    }
}
