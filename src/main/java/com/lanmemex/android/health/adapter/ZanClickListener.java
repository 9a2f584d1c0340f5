/*
 * Click handler for the like button: a logged-in user triggers the adapter's requestAttention with
 * the item id, position and current support flag, while other users go to login.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class ZanClickListener implements View.OnClickListener {

    final DongTai dongTai;
    final int position;
    final DongTaiAdapter adapter;

    ZanClickListener(DongTaiAdapter adapter, DongTai dongTai, int position) {
        this.adapter = adapter;
        this.dongTai = dongTai;
        this.position = position;
    }

    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            // A null supporters object is treated as not yet supported, so false is passed instead
            // of reading a flag from it.
            if (dongTai.getSupporters() != null) {
                adapter.requestAttention(dongTai.getId(), position, dongTai.getSupporters().isSupportFlag());
            } else {
                adapter.requestAttention(dongTai.getId(), position, false);
            }
        } else {
            adapter.startLogin();
        }
    }

}
