/*
 * Compound view that inflates the voice-sending layout into itself and runs a frame animation on
 * its microphone image. The constructor sets the animation as the image's background and keeps it,
 * so the start and stop methods all act on that one AnimationDrawable.
 */
package com.lanmemex.android.health.chat.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;

public class VoiceSendingView extends RelativeLayout {
    private AnimationDrawable animation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this);
        ImageView microphoneView = (ImageView) findViewById(R.id.microphone);
        microphoneView
                .setBackgroundResource(R.drawable.animation_voice);
        // The cast requires R.drawable.animation_voice to inflate to an AnimationDrawable;
        // otherwise construction throws ClassCastException.
        animation = (AnimationDrawable) microphoneView
                .getBackground();
    }

    public void startVoiceAnimation() {
        animation.start();
    }

    public void stopAnimation() {
        animation.stop();
    }

    /**
     * Same effect as stopAnimation.
     */
    public void stopVoiceAnimation() {
        animation.stop();
    }
}
