/*
 * Bottom dialog with two pickers, a number and a unit of day, week or month; the constructor keeps
 * the starting values, onCreate builds and preselects both pickers, and the getters read them
 * back, so they need onCreate to have run first.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

import java.util.Arrays;

/**
 * 服药周期选择对话框：每 N 天/周/月
 */
public class CycleDialog extends Dialog {

    private String initNum;
    private String initUnit;
    private PickerView numPicker;
    private PickerView unitPicker;

    public CycleDialog(Context context, String initNum, String initUnit) {
        super(context, R.style.ShopDetailDialogStyle);
        this.initNum = initNum;
        this.initUnit = initUnit;
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numPicker = new PickerView(getContext());
        unitPicker = new PickerView(getContext());
        setContentView(BirthdayDialog.pickerPanel(getContext(), numPicker, unitPicker));
        numPicker.setData(BirthdayDialog.numbers(1, 30, false));
        unitPicker.setData(Arrays.asList("天", "周", "月"));
        // A number not present in the list leaves the picker on the middle item that setData
        // picked.
        numPicker.setSelected(initNum);
        // With no stored unit, day is preselected.
        unitPicker.setSelected(initUnit == null ? "天" : initUnit);
    }

    public int getCycleNum() {
        return Integer.parseInt(numPicker.getSelectedStr());
    }

    public int getCycleType() {
        return getCycleNum();
    }

    public String getCycleUnit() {
        return unitPicker.getSelectedStr();
    }
}
