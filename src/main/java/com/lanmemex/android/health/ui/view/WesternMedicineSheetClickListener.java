/*
 * Handles choosing the Western-medicine category in a TjBzDetailView's type sheet. A real change
 * resets earlier selections, replaces wayList with four fixed options, sets the label and reports
 * a type "0" selection to the view's handler. The sheet is dismissed in every case.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class WesternMedicineSheetClickListener implements View.OnClickListener {
    final TjBzDetailView view;
    final TypeSelectDialog sheetDialog;

    WesternMedicineSheetClickListener(TjBzDetailView view, TypeSelectDialog sheetDialog) {
        this.view = view;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public void onClick(View view1) {
        // A tap on the category already shown skips the reset and the list rebuild.
        if (!"西医".equals(view.typeText.getText().toString())) {
            view.resetSelections();
            view.wayList.clear();//全部更换掉
            view.wayList.add("西药");
            view.wayList.add("手术");
            view.wayList.add("放化疗");
            view.wayList.add("其他");
            view.typeText.setText("西医");
            view.selection.setType("0");
            view.selection.setName("西医");
            HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        }
        sheetDialog.dismiss();
    }
}
