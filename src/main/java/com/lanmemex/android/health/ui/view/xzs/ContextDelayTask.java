/*
 * Runnable that holds a Context and passes it to XzsViewHelper.showActive when run;
 * XzsViewHelper.postShowDelayed posts it after 500 ms.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;

final class ContextDelayTask implements Runnable {
    final Context context;

    ContextDelayTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        XzsViewHelper.showActive(context);
    }
}
