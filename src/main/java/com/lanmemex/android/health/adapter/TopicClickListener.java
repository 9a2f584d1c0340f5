/*
 * Opens the detail screen for a tapped topic, passing the TopicDetail under "entity_key" and
 * sliding the new screen in from the right.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.ShowTopicActivity;

class TopicClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    final TopicDetail detail;

    TopicClickListener(TopicListAdapter owner, TopicDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        // When the adapter's activity is nested inside a parent activity, the parent both starts
        // the screen and sets the transition, so both calls act on the same activity.
        if (owner.activity.getParent() == null) {
            activity = owner.activity;
        } else {
            activity = owner.activity.getParent();
        }
        Intent intent = new Intent(activity, ShowTopicActivity.class);
        intent.putExtra("entity_key", detail);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
