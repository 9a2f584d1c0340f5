/*
 * Asks DongTaiDetailAdapter to support one DongTai at its list position, passing the item's
 * current support flag, or redirects to login when the user is not logged in.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class DongTaiSupportClickListener implements View.OnClickListener {
    final DongTaiDetailAdapter adapter;
    final DongTai dongTai;
    final int position;

    DongTaiSupportClickListener(DongTaiDetailAdapter parent, DongTai dongTai, int position) {
        this.adapter = parent;
        this.dongTai = dongTai;
        this.position = position;
    }

    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            // A null supporters object counts as not yet supported, so false is passed instead of
            // reading isSupportFlag on null.
            if (this.dongTai.getSupporters() != null) {
                this.adapter.supportDongTai(this.dongTai.getId(), this.position, this.dongTai.getSupporters().isSupportFlag());
            } else {
                this.adapter.supportDongTai(this.dongTai.getId(), this.position, false);
            }
        } else {
            this.adapter.gotoLogin();
        }
    }
}
