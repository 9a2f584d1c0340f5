/*
 * Forwards a click on a KsListAdapter row to that adapter's handler as message 10065, carrying the
 * row's KsEntity.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.util.HandlerUtil;

class KsItemClickListener implements View.OnClickListener {
    final KsListAdapter adapter;
    final KsEntity entity;

    KsItemClickListener(KsListAdapter adapter, KsEntity ksEntity) {
        this.adapter = adapter;
        this.entity = ksEntity;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's package-private handler field, so this class must stay in the
        // adapter's package.
        HandlerUtil.sendMessage(adapter.handler, 10065,
                entity);
    }
}
