/*
 * Timed task that closes the "more" view (XzsMoreView), if it is still up, and puts the assistant
 * back in its floating form.
 */
package com.lanmemex.android.health.ui.view.xzs;

/**
 * 小助手的“更多”视图显示一段时间后收起，恢复原来的悬浮形态
 */
class MoreViewTimeoutRunnable implements Runnable {

    final XzsMoreView view;

    MoreViewTimeoutRunnable(XzsMoreView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The check uses MoreLauncher's current view, so a timeout that fires after launch or
        // removal does not restore the state a second time.
        if (MoreLauncher.isShowing()) {
            MoreLauncher.remove(view.getContext());
            XzsViewHelper.restoreState(view.getContext());
        }
    }
}
