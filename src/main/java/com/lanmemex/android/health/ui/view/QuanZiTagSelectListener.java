/*
 * Shows the topic at the selected tag's position in the header's tag adapter by passing it to the
 * header's showTag.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.ui.view.tagview.OnTagClickListener;

class QuanZiTagSelectListener implements OnTagClickListener {

    final QuanZiHeaderView headerView;

    QuanZiTagSelectListener(QuanZiHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onTagSelected(FlowTagLayout parent, View view, int position) {
        headerView.showTag(headerView.tagAdapter.getTopic(position));
    }
}
