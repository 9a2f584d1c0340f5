/*
 * Runs when a picture is removed from the grid. It recomputes how many new pictures may still be
 * picked and refreshes newAdapter. Once the old picture list is empty, it hides oldPhotoLayout.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.entity.RemindDetailResponse;

/**
 * 用药提醒详情 - 图片变更后刷新新图片的可选数量，无图时隐藏旧图片区域
 */
class YytxDetailPicsChangedCallback implements GridImageUrlAdapter.OnGridEmptyListener {
    final YytxDetailNewActivity activity;
    final RemindDetailResponse response;

    YytxDetailPicsChangedCallback(YytxDetailNewActivity a, RemindDetailResponse r) {
        activity = a; response = r;
    }

    @Override
    public void onItemRemoved() {
        try {
            // The limit is six pictures in total, so with 2 old pictures left, 4 new ones may be
            // picked.
            activity.newAdapter.setSelectMax(6 - response.getMedicinePics().size());
            activity.newAdapter.notifyDataSetChanged();
            if (response.getMedicinePics().size() == 0) {
                activity.oldPhotoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
