/*
 * Called by FlowTagLayout after a tag is clicked, with the tag view and its adapter position. When
 * check mode is on, the tag's selection has already been toggled.
 */
package com.lanmemex.android.health.ui.view.tagview;

import android.view.View;

/**
 * 标签点击
 */
public interface OnTagClickListener {
    void onTagSelected(FlowTagLayout parent, View view, int position);
}
