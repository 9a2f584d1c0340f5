/*
 * Runnable that holds an AddJksjActivity and, when run, ends that page through doFinish.
 */
package com.lanmemex.android.health.ui;

/** AddJksjActivity — 结束页面 */
class AddJksjFinishRunnable implements Runnable {
    final AddJksjActivity activity;
    AddJksjFinishRunnable(AddJksjActivity a) { activity = a; }
    @Override public void run() { activity.doFinish(); }
}
