/*
 * Opens LiveShowActivity for one live entry when its replay icon is tapped, passing the entry's
 * video URL and file name as the "videourl" and "videoname" extras. The activity is started from
 * the adapter's package-private activity field.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.LiveEntity;
import com.lanmemex.android.health.ui.LiveShowActivity;

class LiveItemClickListener implements View.OnClickListener {
    final LiveListAdapter adapter;
    final LiveEntity live;

    LiveItemClickListener(LiveListAdapter adapter, LiveEntity live) {
        this.adapter = adapter;
        this.live = live;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, LiveShowActivity.class);
        intent.putExtra("videourl", live.getVideoUrl());
        intent.putExtra("videoname", live.getFileName());
        this.adapter.activity.startActivity(intent);
    }
}
