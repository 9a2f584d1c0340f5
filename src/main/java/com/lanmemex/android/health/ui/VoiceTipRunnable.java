/*
 * Adds one VoiceTipItem for the tipTexts entry at position to tipsLayout, sliding it in with the
 * from_bottom animation.
 */
package com.lanmemex.android.health.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.VoiceTipItem;

class VoiceTipRunnable implements Runnable {

    final VoiceActivity activity;
    final int position;

    VoiceTipRunnable(VoiceActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        String tipText = activity.tipTexts.get(position);
        // Position 5 still reads tipTexts.get(5) first, so tipTexts needs at least six entries.
        // The text is then replaced with "... ...".
        if (position == 5) {
            tipText = "... ...";
        }

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.from_bottom);
        VoiceTipItem tipItem = new VoiceTipItem(activity, tipText);
        tipItem.setAnimation(animation);
        activity.tipsLayout.addView(tipItem);
    }
}
