/*
 * Forwards a click on a body sickness row to the owning BodySickAdapter's handler through
 * HandlerUtil.sendMessage, with code 10065 and the BodySick bound to the row.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.BodySick;
import com.lanmemex.android.health.util.HandlerUtil;

class SickClickListener3 implements View.OnClickListener {
    final BodySickAdapter owner;
    final BodySick sick;

    SickClickListener3(BodySickAdapter owner, BodySick sick) {
        this.owner = owner;
        this.sick = sick;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(owner.handler, 10065, sick);
    }
}
