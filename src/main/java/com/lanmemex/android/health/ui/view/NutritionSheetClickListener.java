/*
 * Handles choosing the nutrition category in a TjBzDetailView's type sheet. When the category
 * actually changes, it resets earlier selections, swaps in four fixed way options, updates the
 * label and reports a type "0" selection to the view's handler. The sheet closes in every case.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class NutritionSheetClickListener implements View.OnClickListener {
    final TjBzDetailView view;
    final TypeSelectDialog sheetDialog;

    NutritionSheetClickListener(TjBzDetailView view, TypeSelectDialog sheetDialog) {
        this.view = view;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public void onClick(View view1) {
        // Comparing with the current label makes a repeat tap skip the reset and the list rebuild.
        if (!"营养调理".equals(view.typeText.getText().toString())) {
            view.resetSelections();
            view.wayList.clear();//全部更换掉
            view.wayList.add("饮食");
            view.wayList.add("运动");
            view.wayList.add("睡眠");
            view.wayList.add("心态");
            view.typeText.setText("营养调理");
            view.selection.setType("0");
            view.selection.setName("营养调理");
            HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        }
        sheetDialog.dismiss();
    }
}
