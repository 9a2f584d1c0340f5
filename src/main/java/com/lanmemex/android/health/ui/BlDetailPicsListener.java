/*
 * Called when an existing picture is removed from the old-photo grid. It lets the new-photo
 * adapter take the freed slots and hides the old-photo section once that section is empty.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;

class BlDetailPicsListener implements GridImageUrlAdapter.OnGridEmptyListener {
    final BlDetailActivity activity;

    BlDetailPicsListener(BlDetailActivity blDetailActivity) {
        this.activity = blDetailActivity;
    }

    @Override
    public void onItemRemoved() {
        try {
            // The limit is six pictures in all: with 2 old pictures left, the new-photo adapter
            // may select up to 4.
            activity.newPhotoAdapter.setSelectMax(6 - this.activity.blPojo.getPics().size());
            activity.newPhotoAdapter.notifyDataSetChanged();

            // 如果旧照片列表为空，隐藏旧照片选择控件
            if (this.activity.blPojo.getPics().size() == 0) {
                activity.oldPhotoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
