/*
 * Opens SelectSportDetailActivity from the adapter's activity in "add" state. It passes the
 * recommended sport's energy under "standard" and its name object under "entity".
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.RecommendedSport;
import com.lanmemex.android.health.ui.SelectSportDetailActivity;

/**
 * 点击推荐的运动：按推荐的消耗去添加这项运动
 */
class RecommendedSportClickListener implements View.OnClickListener {
    /**
     * Held only to reach the adapter's activity, which both builds and starts the intent.
     */
    final RecordAdapter adapter;
    final RecommendedSport sport;

    RecommendedSportClickListener(RecordAdapter adapter, RecommendedSport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SelectSportDetailActivity.class);
        intent.putExtra("standard", sport.getEnergy());
        intent.putExtra("state", "add");
        intent.putExtra("entity", sport.getName());
        adapter.activity.startActivity(intent);
    }
}
