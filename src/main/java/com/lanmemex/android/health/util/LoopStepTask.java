/*
 * Shows one frame of a looping animation and schedules the next step, wrapping back to frame 0
 * after the last frame. The loop runs until release clears the handler.
 */
package com.lanmemex.android.health.util;

import com.lanmemex.android.health.RKApplication;

class LoopStepTask implements Runnable {
    final ImageFrameAnimator owner;
    final int index;

    LoopStepTask(ImageFrameAnimator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner.currentBitmap != null && !owner.currentBitmap.isRecycled()) {
            owner.currentBitmap.recycle();
            owner.currentBitmap = null;
        }
        System.gc();
        owner.currentBitmap = BitmapUtils.readBitmap(RKApplication.app(), owner.bitmapIds[this.index]);
        owner.imageView.setImageBitmap(owner.currentBitmap);

        // With 3 frames, the steps go 0, 1, 2, 0, 1 and so on. No end listener is ever called.
        if (this.index == owner.lastIndex) {
            owner.scheduleLoop(0);
        } else {
            owner.scheduleLoop(this.index + 1);
        }
    }
}
