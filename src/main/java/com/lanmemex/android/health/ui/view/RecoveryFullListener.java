/*
 * Sets the outcome to 完全康复: updates the outcome field, stores it on the shared entity with type
 * "3", posts message 10183 and closes the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class RecoveryFullListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final VestSelectDialog dialog;

    RecoveryFullListener(NewTjbzView tjbzView, VestSelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        tjbzView.vestText.setText("完全康复");
        tjbzView.entity.setType("3");
        tjbzView.entity.setName("完全康复");
        HandlerUtil.sendMessage(tjbzView.handler,
                10183, tjbzView.entity);
        dialog.dismiss();
    }

}
