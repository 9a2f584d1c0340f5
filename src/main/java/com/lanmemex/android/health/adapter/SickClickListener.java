/*
 * Click handler for a disease item in NewSickAdapter: it posts message code 10066 with the clicked
 * Sick to the adapter's handler, the same code the department list sends.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.util.HandlerUtil;

class SickClickListener implements View.OnClickListener {
    final Sick sick;
    final NewSickAdapter adapter;

    SickClickListener(NewSickAdapter adapter, Sick sick) {
        this.adapter = adapter;
        this.sick = sick;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(adapter.handler, 10066,
                sick);
    }
}
