/*
 * Timed task that closes the status view (XzsGrView), if it is still up, and puts the assistant
 * back in its floating form.
 */
package com.lanmemex.android.health.ui.view.xzs;

/**
 * 小助手的状态视图显示一段时间后收起，恢复原来的悬浮形态
 */
class GrViewTimeoutRunnable implements Runnable {

    final XzsGrView view;

    GrViewTimeoutRunnable(XzsGrView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The check uses ShortcutLauncher's current view, not the stored one, so a timeout that
        // fires after the view was launched or removed does nothing.
        if (ShortcutLauncher.isShowing()) {
            ShortcutLauncher.remove(view.getContext());
            XzsViewHelper.restoreState(view.getContext());
        }
    }
}
