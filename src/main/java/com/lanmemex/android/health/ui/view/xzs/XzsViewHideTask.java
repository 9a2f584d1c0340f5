/*
 * Runnable that calls show() on an XzsBaseView when it runs, unless that view's tripleTapped flag
 * is set.
 */
package com.lanmemex.android.health.ui.view.xzs;

class XzsViewHideTask implements Runnable {
    final XzsBaseView view;

    XzsViewHideTask(XzsBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.tripleTapped) {
            view.show();
        }
    }
}
