/*
 * Forwards a tap on an area item to the owning AreaAdapter's handler as message 10020 carrying the
 * tapped Area, so whatever handles that message decides what the tap does.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Area;
import com.lanmemex.android.health.util.HandlerUtil;

class AreaClickListener implements View.OnClickListener {
    final AreaAdapter owner;
    final Area area;

    AreaClickListener(AreaAdapter owner, Area area) {
        this.owner = owner;
        this.area = area;
    }

    public void onClick(View v) {
        HandlerUtil.sendMessage(owner.handler, 10020, area);
    }
}
