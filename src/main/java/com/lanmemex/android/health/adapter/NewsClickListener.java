/*
 * Click handler for a news item: it opens NewsDetailActivity with the News object under
 * "entity_key", and plays a right-in animation while the current screen stays still.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.News;
import com.lanmemex.android.health.ui.NewsDetailActivity;

class NewsClickListener implements View.OnClickListener {

    final News news;
    final NewsAdapter adapter;

    NewsClickListener(NewsAdapter adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Activity parent = null;
        // An activity embedded in a parent launches through that parent, so the transition applies
        // to the visible top-level activity.
        if (adapter.activity.getParent() != null) {
            parent = adapter.activity.getParent();
        } else {
            parent = adapter.activity;
        }
        Intent intent = new Intent(parent, NewsDetailActivity.class);
        // Because News travels as an intent extra, it must be Serializable or Parcelable.
        intent.putExtra("entity_key", news);
        parent.startActivity(intent);
        parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
