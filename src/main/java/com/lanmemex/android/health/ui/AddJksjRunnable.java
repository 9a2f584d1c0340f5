/*
 * Runnable that calls loadBackground on the AddJksjActivity it was built with, each time it runs.
 */
package com.lanmemex.android.health.ui;

class AddJksjRunnable implements Runnable {

    final AddJksjActivity activity;

    AddJksjRunnable(AddJksjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBackground();
    }
}
