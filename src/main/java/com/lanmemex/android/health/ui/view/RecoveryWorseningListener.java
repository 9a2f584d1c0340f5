/*
 * Sets the outcome to 加重恶化: updates the outcome field, stores it on the shared entity with type
 * "3", posts message 10183 and then closes the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class RecoveryWorseningListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final VestSelectDialog dialog;

    RecoveryWorseningListener(NewTjbzView tjbzView, VestSelectDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        tjbzView.vestText.setText("加重恶化");
        tjbzView.entity.setType("3");
        tjbzView.entity.setName("加重恶化");
        HandlerUtil.sendMessage(tjbzView.handler,
                10183, tjbzView.entity);
        dialog.dismiss();
    }

}
