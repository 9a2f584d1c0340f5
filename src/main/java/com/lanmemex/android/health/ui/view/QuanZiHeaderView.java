/*
 * A vertical header with two stacked children, both hidden at first: a hot-topics block (a title
 * plus a FlowTagLayout fed by HotTopicAdapter) and a no-topics text. The list owner drives it.
 * setHotTopics shows the block only when the adapter ends up non-empty, onHotTopicsFailed hides
 * it, and showEmptyView toggles the text independently. Tag taps go to a QuanZiTagSelectListener,
 * and updateHotTopic opens the topic search screen for the given HotTopic.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.HotTopicAdapter;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.ui.SearchTopicActivity;
import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表头部：热门话题标签（点击搜索该话题）+ 没有话题时的提示
 */
public class QuanZiHeaderView extends LinearLayout {

    private Activity activity;
    HotTopicAdapter tagAdapter;
    private LinearLayout hotLayout;
    private TextView emptyText;

    public QuanZiHeaderView(Activity activity, Handler handler) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        hotLayout = new LinearLayout(activity);
        hotLayout.setOrientation(VERTICAL);
        hotLayout.addView(ConfirmDialog.text(activity, "热门话题", 15));
        FlowTagLayout tagLayout = new FlowTagLayout(activity);
        // The adapter starts with an empty list, so getCount() is 0 until setHotTopics supplies
        // data. The handler is passed to the adapter untouched.
        tagAdapter = new HotTopicAdapter(activity, handler, new ArrayList<HotTopic>());
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(new QuanZiTagSelectListener(this));
        hotLayout.addView(tagLayout);
        hotLayout.setVisibility(View.GONE);
        addView(hotLayout);
        emptyText = ConfirmDialog.text(activity, "暂无话题", 14);
        emptyText.setVisibility(View.GONE);
        addView(emptyText);
    }

    public void setHotTopics(List<HotTopic> topics) {
        // Null becomes an empty list, so a null reply hides the block instead of reaching the
        // adapter. Visibility is read from getCount() after setTopics: three topics give VISIBLE,
        // none gives GONE.
        tagAdapter.setTopics(topics == null ? new ArrayList<HotTopic>() : topics);
        hotLayout.setVisibility(tagAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void onHotTopicsFailed() {
        hotLayout.setVisibility(View.GONE);
    }

    public void showEmptyView(boolean show) {
        emptyText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击热门话题：搜索该话题
     */
    public void updateHotTopic(HotTopic topic) {
        showTag(topic);
    }

    void showTag(HotTopic topic) {
        Intent intent = new Intent(activity, SearchTopicActivity.class);
        // HotTopic goes in under "entity_key". Because putExtra accepts it, it must be
        // Serializable or Parcelable, and SearchTopicActivity must read the same key.
        intent.putExtra("entity_key", topic);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
