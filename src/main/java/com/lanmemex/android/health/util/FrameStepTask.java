/*
 * Shows one frame of a one-shot animation, then chains the next step. The last frame fires the end
 * listener instead of scheduling another step.
 */
package com.lanmemex.android.health.util;

import com.lanmemex.android.health.RKApplication;

class FrameStepTask implements Runnable {
    final ImageFrameAnimator owner;
    final int index;
    FrameStepTask(ImageFrameAnimator owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    @Override
    public void run() {
        // The previous frame's bitmap is recycled before the next one is decoded, so only one
        // frame bitmap is held at a time.
        if (owner.currentBitmap != null && !owner.currentBitmap.isRecycled()) {
            owner.currentBitmap.recycle();
            owner.currentBitmap = null;
        }
        System.gc();
        owner.currentBitmap = BitmapUtils.readBitmap(RKApplication.app(), owner.bitmapIds[this.index]);
        owner.imageView.setImageBitmap(owner.currentBitmap);

        // With 5 ids, lastIndex is 4, so the step for index 4 ends the chain.
        if (this.index == owner.lastIndex) {
            owner.listener.onAnimationEnd(owner.imageView, owner);
        } else {
            owner.scheduleFrame(this.index + 1);
        }
    }
}
