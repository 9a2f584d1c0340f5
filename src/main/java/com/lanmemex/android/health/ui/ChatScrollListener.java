/*
 * Pages older chat history into ChatActivity: onScroll records the first visible row, and when
 * scrolling stops with row 0 at the top the conversation loads more before the oldest held
 * message.
 */
package com.lanmemex.android.health.ui;

import android.widget.AbsListView;

import com.lanmemex.android.health.chat.core.message.ChatMessage2;

class ChatScrollListener implements AbsListView.OnScrollListener {
    private int mFirstVisibleItem;
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && mFirstVisibleItem == 0) {
            // With no messages held, loadMore receives null instead of a reference message.
            activity.conversation.loadMore(activity.messages.size() > 0
                    ? ((ChatMessage2) activity.messages.get(0)).getMessage() : null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
    }
}
