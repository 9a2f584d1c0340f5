/*
 * Plays a sequence of drawable ids in an ImageView, one bitmap at a time. A Handler posts
 * FrameStepTask or LoopStepTask steps, and each step swaps in the next bitmap and posts its
 * successor. The constructor only shows frame 0. Playback starts when the caller invokes
 * scheduleFrame or scheduleLoop, usually with index 1.
 */
package com.lanmemex.android.health.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.lanmemex.android.health.RKApplication;

public class ImageFrameAnimator {
    ImageView imageView;
    int[] bitmapIds;
    int lastIndex;
    Bitmap currentBitmap;
    /**
     * The Handler binds to the looper of the thread that builds the animator, so that thread needs
     * a looper, and every step runs on it.
     */
    private Handler handler = new Handler();
    private int frameDelay;
    OnAnimationEndListener listener;

    public interface OnAnimationEndListener {
        void onAnimationEnd(View view, ImageFrameAnimator imageFrameAnimator);
    }

    /**
     * bitmapIds must hold at least one id, because frame 0 is read right away. frameDelay is the
     * delay in milliseconds before each step.
     */
    public ImageFrameAnimator(ImageView imageView, int[] bitmapIds, int frameDelay, OnAnimationEndListener listener) {
        this.imageView = imageView;
        this.bitmapIds = bitmapIds;
        this.frameDelay = frameDelay;
        lastIndex = bitmapIds.length - 1;
        currentBitmap = BitmapUtils.readBitmap(RKApplication.app(), this.bitmapIds[0]);
        this.imageView.setImageBitmap(currentBitmap);

        this.listener = listener;
    }

    public void scheduleFrame(int index) {
        FrameStepTask frameStepTask = new FrameStepTask(this, index);
        // Each call posts a single step. The chain continues only because each step schedules the
        // next one.
        handler.postDelayed(frameStepTask, this.frameDelay);
    }

    public void scheduleLoop(int index) {
        LoopStepTask loopStepTask = new LoopStepTask(this, index);
        handler.postDelayed(loopStepTask, this.frameDelay);
    }

    /**
     * Removing every pending callback stops both one-shot and looping chains before the last
     * bitmap is recycled. Call this before the animator is discarded.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        System.gc();
    }
}
