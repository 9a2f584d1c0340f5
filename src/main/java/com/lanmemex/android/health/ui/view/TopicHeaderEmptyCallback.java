/*
 * Receives the grid image adapter's item-removed callback for a topic header view and does nothing
 * with it. The stored header view is never touched.
 */
package com.lanmemex.android.health.ui.view;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;

class TopicHeaderEmptyCallback implements GridImageUrlAdapter.OnGridEmptyListener {
    final TopicYhHeaderView topicHeaderView;

    TopicHeaderEmptyCallback(TopicYhHeaderView topicHeaderView) {
        this.topicHeaderView = topicHeaderView;
    }

    @Override
    public void onItemRemoved() {

    }
}
