/*
 * Cancel button of YblMessageActivity's delete dialog: a click only dismisses the
 * BottomDeleteDialog, and nothing is deleted or changed on the activity.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * YblMessageActivity - 删除弹窗取消按钮
 */
class YblMessageDismissClickListener implements View.OnClickListener {
    final YblMessageActivity activity;
    final BottomDeleteDialog dialog;

    YblMessageDismissClickListener(YblMessageActivity a, BottomDeleteDialog d) {
        activity = a; dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
