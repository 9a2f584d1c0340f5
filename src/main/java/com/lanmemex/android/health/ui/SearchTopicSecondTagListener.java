/*
 * Works like the history-tag listener but for the hot-tag group: the tapped tag's text comes from
 * hotTagAdapter and is searched through searchKeyword.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.ui.view.tagview.OnTagClickListener;

class SearchTopicSecondTagListener implements OnTagClickListener {
    final SearchTopicActivity activity;

    SearchTopicSecondTagListener(SearchTopicActivity searchTopicActivity) {
        this.activity = searchTopicActivity;
    }

    public void onTagSelected(FlowTagLayout parent, View view, int position) {
        this.activity.searchKeyword(this.activity.hotTagAdapter.getTagText(position));
    }
}
