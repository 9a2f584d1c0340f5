/*
 * When a tag in the history group is tapped, its text is taken from historyTagAdapter by position
 * and passed to searchKeyword, which runs that search again.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.ui.view.tagview.OnTagClickListener;

class SearchTopicFirstTagListener implements OnTagClickListener {
    final SearchTopicActivity activity;

    SearchTopicFirstTagListener(SearchTopicActivity searchTopicActivity) {
        this.activity = searchTopicActivity;
    }

    public void onTagSelected(FlowTagLayout parent, View view, int position) {
        this.activity.searchKeyword(this.activity.historyTagAdapter.getTagText(position));
    }
}
