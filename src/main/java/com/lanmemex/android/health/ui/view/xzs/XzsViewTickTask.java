/*
 * Runnable that calls hide() on an XzsBaseView unless a flag is set. tripleTapped is checked
 * before hidden; whichever set flag it finds first is cleared in place of hiding, so each run uses
 * up at most one flag.
 */
package com.lanmemex.android.health.ui.view.xzs;

class XzsViewTickTask implements Runnable {
    final XzsBaseView view;

    XzsViewTickTask(XzsBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.tripleTapped) {
            view.tripleTapped = false;
            return;
        }
        if (view.hidden) {
            view.hidden = false;
            return;
        }
        view.hide();
    }
}
