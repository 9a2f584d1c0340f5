/*
 * Sends a clicked string value to the BloodTypeAdapter's handler as message 10061.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class StringClickListener implements View.OnClickListener {
    final BloodTypeAdapter adapter;
    final String value;

    StringClickListener(BloodTypeAdapter adapter, String str) {
        this.adapter = adapter;
        this.value = str;
    }

    @Override
    public void onClick(View v) {
        // The value is fixed when the listener is created for its row, so each click sends that
        // row's string.
        HandlerUtil.sendMessage(adapter.handler, 10061, this.value);
    }
}
