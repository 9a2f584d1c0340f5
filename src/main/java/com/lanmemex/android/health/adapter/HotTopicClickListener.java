/*
 * Forwards a tapped topic row's HotTopic with message code 10073 through HotTopicAdapter's handler
 * by way of HandlerUtil.send.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 问题的点击事件
 *
 * @see HotTopicAdapter
 */
class HotTopicClickListener implements View.OnClickListener {

    /**
     * adapter
     */
    final HotTopicAdapter adapter;
    /**
     * 问题
     */
    final HotTopic entity;

    /**
     * 构造方法
     *
     * @param adapter adapter
     * @param item    问题
     */
    HotTopicClickListener(HotTopicAdapter adapter, HotTopic item) {
        this.adapter = adapter;
        this.entity = item;
    }

    @Override
    public void onClick(View v) {
        // Relies on the adapter's handler field being visible in this package.
        HandlerUtil.send(adapter.handler, 10073, entity);
    }

}
