/*
 * Click handler for a province row; it forwards the row's ProvinceModel with message code 10018
 * through ProvinceAdapter's handler using HandlerUtil.send.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.ProvinceModel;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 省级县级地址的点击事件
 *
 * @see ProvinceAdapter
 */
class ProvinceClickListener implements View.OnClickListener {

    /**
     * adapter
     */
    final ProvinceAdapter adapter;
    /**
     * 省级县级地址
     */
    final ProvinceModel entity;

    /**
     * 构造方法
     *
     * @param adapter adapter
     * @param item    省级县级地址
     */
    ProvinceClickListener(ProvinceAdapter adapter, ProvinceModel item) {
        this.adapter = adapter;
        this.entity = item;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the adapter when the click happens.
        HandlerUtil.send(adapter.handler, 10018, entity);
    }

}
