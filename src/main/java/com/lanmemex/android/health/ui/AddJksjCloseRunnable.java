/*
 * Runnable whose only action, when run, is calling doFinish on the AddJksjActivity it was given.
 */
package com.lanmemex.android.health.ui;

/** AddJksjActivity — 结束页面 */
class AddJksjCloseRunnable implements Runnable {
    final AddJksjActivity activity;
    AddJksjCloseRunnable(AddJksjActivity a) { activity = a; }
    @Override public void run() { activity.doFinish(); }
}
