/*
 * Applies a tag chosen from DtTagListActivity's popup list: the tag's id and name are stored on
 * the activity, the adapter marks it selected, the title shows its name, the popup closes with its
 * arrow reset and popupShown cleared, and the list refreshes for the new tag.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TagListAdapter;

class DtTagItemClickListener implements AdapterView.OnItemClickListener {
    final DtTagListActivity activity;
    final TagListAdapter adapter;

    DtTagItemClickListener(DtTagListActivity activity, TagListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.tag = adapter.getTagAt(position).getId();
        activity.tagName = adapter.getTagAt(position).getTagName();
        adapter.setSelectedId(activity.tag);
        activity.arrowIcon.setImageResource(R.drawable.icon_down_jk);
        activity.popupShown = false;
        activity.titleText.setText(activity.tagName);
        activity.tagPopup.dismiss();
        activity.refresh();
    }
}
