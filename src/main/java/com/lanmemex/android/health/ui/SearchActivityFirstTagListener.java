/*
 * When a tag in the first tag group is tapped, its text is looked up by position in
 * firstTagAdapter and run as a new search through the activity's searchKeyword.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.ui.view.tagview.OnTagClickListener;

class SearchActivityFirstTagListener implements OnTagClickListener {
    final SearchActivity activity;

    SearchActivityFirstTagListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onTagSelected(FlowTagLayout parent, View view, int position) {
        this.activity.searchKeyword(this.activity.firstTagAdapter.getTagText(position));
    }
}
