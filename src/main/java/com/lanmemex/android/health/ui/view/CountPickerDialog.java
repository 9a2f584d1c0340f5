/*
 * Bottom dialog with one picker for how many times a day: onCreate fills the picker and preselects
 * the stored value, and getCount parses the choice, so it may only be called after onCreate has
 * run.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

/**
 * 每日服药次数选择对话框
 */
public class CountPickerDialog extends Dialog {

    private String initCount;
    private PickerView countPicker;

    public CountPickerDialog(Context context, String initCount) {
        super(context, R.style.ShopDetailDialogStyle);
        this.initCount = initCount;
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countPicker = new PickerView(getContext());
        setContentView(BirthdayDialog.pickerPanel(getContext(), countPicker));
        countPicker.setData(BirthdayDialog.numbers(1, 10, false));
        // A stored "0" is shown as "1"; any value not in the list leaves the picker on the middle
        // item that setData chose.
        countPicker.setSelected("0".equals(initCount) ? "1" : initCount);
    }

    public int getCount() {
        return Integer.parseInt(countPicker.getSelectedStr());
    }
}
