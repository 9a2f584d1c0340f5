/*
 * Opens SearchActivity and passes the given text, with punctuation removed, in the content extra.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;

class VoiceOldSearchRunnable implements Runnable {

    final VoiceOldActivity activity;
    final String content;

    VoiceOldSearchRunnable(VoiceOldActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // \\p{P} matches any Unicode punctuation, so "cold, cough." becomes "cold cough".
        String text = content.replaceAll("\\p{P}", "");
        intent.putExtra("content", text);
        activity.startActivity(intent);
    }
}
