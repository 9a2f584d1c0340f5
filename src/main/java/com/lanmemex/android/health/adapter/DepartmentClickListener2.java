/*
 * Click handler for a department row; it forwards the row's KsEntity with message code 10065
 * through the adapter's handler using HandlerUtil.send.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 科室的点击事件
 *
 * @see DepartmentAdapter2
 */
class DepartmentClickListener2 implements View.OnClickListener {

    /**
     * adapter
     */
    final DepartmentAdapter2 adapter;
    /**
     * 科室
     */
    final KsEntity entity;

    /**
     * 构造方法
     *
     * @param adapter adapter
     * @param item    科室
     */
    DepartmentClickListener2(DepartmentAdapter2 adapter, KsEntity item) {
        this.adapter = adapter;
        this.entity = item;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the adapter at click time, not when the listener was built.
        HandlerUtil.send(adapter.handler, 10065, entity);
    }

}
