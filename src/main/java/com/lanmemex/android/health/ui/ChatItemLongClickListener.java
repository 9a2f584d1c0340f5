/*
 * Long-press handler for the chat message list that opens the activity's message menu for the
 * pressed position.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatActivity activity;

    ChatItemLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        try {
            activity.showMessageMenu(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press even when showMessageMenu threw, so no item click
        // follows it.
        return true;
    }
}
