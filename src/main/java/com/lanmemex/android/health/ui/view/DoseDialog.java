/*
 * Bottom dialog picking the amount per dose as a number and a unit; onCreate fills and preselects
 * both pickers from the constructor's values, and the getters return the picked strings as they
 * are, with no parsing, once onCreate has run.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

import java.util.Arrays;

/**
 * 每次用量选择对话框：数量 + 单位（片、粒、丸、ml、mg、g）
 */
public class DoseDialog extends Dialog {

    private String initNum;
    private String initUnit;
    private PickerView numPicker;
    private PickerView unitPicker;

    public DoseDialog(Context context, String initNum, String initUnit) {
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
        numPicker.setData(BirthdayDialog.numbers(1, 20, false));
        unitPicker.setData(Arrays.asList("片", "粒", "丸", "ml", "mg", "g"));
        // An amount missing from the number list keeps the middle entry selected, since
        // setSelected(String) ignores unmatched text.
        numPicker.setSelected(initNum);
        // A null unit falls back to the first unit, 片.
        unitPicker.setSelected(initUnit == null ? "片" : initUnit);
    }

    public String getDoseNum() {
        return numPicker.getSelectedStr();
    }

    public String getDoseType() {
        return getDoseNum();
    }

    public String getDoseUnit() {
        return unitPicker.getSelectedStr();
    }

    public String getDoseAmount() {
        return getDoseUnit();
    }
}
