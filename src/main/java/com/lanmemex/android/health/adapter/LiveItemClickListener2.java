/*
 * Click handler for a row of LiveReplayAdapter that starts LiveListByIdActivity with the row's
 * Live under the "entity" extra, using the adapter's activity as both context and launcher.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.Live;
import com.lanmemex.android.health.ui.LiveListByIdActivity;

class LiveItemClickListener2 implements View.OnClickListener {
    final Live live;
    final LiveReplayAdapter adapter;

    LiveItemClickListener2(LiveReplayAdapter adapter, Live live) {
        this.adapter = adapter;
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(adapter.activity, LiveListByIdActivity.class);
        mIntent.putExtra("entity", live);
        adapter.activity.startActivity(mIntent);
    }
}
