/*
 * Click handler that, for a logged-in user, asks the adapter to request praise using the item's
 * uid (not its id) and position; otherwise it sends the user to login through the adapter.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class PingClickListener implements View.OnClickListener {
    final DongTai dongTai;
    final int position;
    final DongTaiAdapter adapter;

    PingClickListener(DongTaiAdapter adapter, DongTai dongTai, int position) {
        this.adapter = adapter;
        this.dongTai = dongTai;
        this.position = position;
    }

    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            adapter.requestPraise(dongTai.getUid(), position);
        } else {
            adapter.startLogin();
        }
    }

}
