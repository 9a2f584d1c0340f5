/*
 * Empty callback for the image grid emptying; removing the last item has no effect here.
 */
package com.lanmemex.android.health.ui.view;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;

class ZxInfoViewEmptyListener implements GridImageUrlAdapter.OnGridEmptyListener {
    final ZxInfoView view;

    ZxInfoViewEmptyListener(ZxInfoView view) {
        this.view = view;
    }

    @Override
    public void onItemRemoved() {

    }
}
