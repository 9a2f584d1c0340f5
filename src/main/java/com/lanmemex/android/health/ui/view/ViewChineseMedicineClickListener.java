/*
 * Handles choosing the Chinese-medicine category in a TjBzView's type sheet. If the label shows a
 * different category, it resets earlier selections, replaces wayList with six fixed options, sets
 * the label and sends a type "0" selection through the view's handler. The sheet closes either
 * way.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class ViewChineseMedicineClickListener implements View.OnClickListener {
    final TjBzView view;
    final TypeSelectDialog sheetDialog;

    ViewChineseMedicineClickListener(TjBzView view, TypeSelectDialog sheetDialog) {
        this.view = view;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public void onClick(View view1) {
        if (!"中医".equals(view.typeText.getText().toString())) {
            view.resetSelections();
            // Clearing before adding keeps options from the earlier category out of the new list.
            view.wayList.clear();//全部更换掉
            view.wayList.add("中药");
            view.wayList.add("灌肠");
            view.wayList.add("针灸");
            view.wayList.add("拔罐");
            view.wayList.add("推拿按摩");
            view.wayList.add("其他");
            view.typeText.setText("中医");
            view.selection.setType("0");
            view.selection.setName("中医");
            HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        }
        sheetDialog.dismiss();
    }
}
