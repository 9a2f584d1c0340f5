/*
 * Send callback for the comment input dialog: it checks the typed text and either shows a warning
 * or passes the text to the activity for submission.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

class CommentSendListener implements DiscussInputDialog.SendCallback {

    final ShowTopicActivity activity;
    final DiscussInputDialog input;

    CommentSendListener(ShowTopicActivity activity, DiscussInputDialog input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onSend() {
        // Empty or null text only shows a toast and submits nothing; any non-empty text, even just
        // spaces, is passed on.
        if (TextUtils.isEmpty(input.getInputText())) {
            ToastUtil.showToast(activity.getString(R.string.str_not_full));
        } else {
            // The text is read again here, so it is whatever the input holds when the check
            // passes.
            activity.submitComment(input.getInputText());
        }
    }
}
