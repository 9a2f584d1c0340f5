/*
 * Click handler for a department's disease item: it posts message code 10066 carrying the clicked
 * Sick to the NewDepartmentSickAdapter's handler, leaving the reaction to whoever handles that
 * code.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.util.HandlerUtil;

class DepartmentSickClickListener implements View.OnClickListener {
    final Sick sick;
    final NewDepartmentSickAdapter adapter;

    DepartmentSickClickListener(NewDepartmentSickAdapter adapter, Sick sick) {
        this.adapter = adapter;
        this.sick = sick;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(adapter.handler, 10066,
                sick);
    }
}
