/*
 * A dialog shown at the bottom with two PickerView columns, hours 0–23 and minutes 0–59, as built
 * by BirthdayDialog.numbers. The initial selection comes from an "HH:mm" string, or 08:00 when the
 * string does not split into two parts. getTime joins the current selections back with a colon.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

/**
 * 服药时间选择对话框：时、分两列，时间格式 HH:mm
 */
public class TimePickerDialog extends Dialog {

    private String initTime;
    private PickerView hourPicker;
    private PickerView minutePicker;

    public TimePickerDialog(Context context, String initTime) {
        super(context, R.style.ShopDetailDialogStyle);
        this.initTime = initTime;
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hourPicker = new PickerView(getContext());
        minutePicker = new PickerView(getContext());
        setContentView(BirthdayDialog.pickerPanel(getContext(), hourPicker, minutePicker));
        hourPicker.setData(BirthdayDialog.numbers(0, 23, true));
        minutePicker.setData(BirthdayDialog.numbers(0, 59, true));
        // Null gives no parts; a value like "7:30:00" gives three parts, so it also falls back to
        // the default.
        String[] parts = initTime == null ? new String[0] : initTime.split(":");
        if (parts.length == 2) {
            // Parts are passed exactly as written, with no padding or range check.
            hourPicker.setSelected(parts[0]);
            minutePicker.setSelected(parts[1]);
        } else {
            hourPicker.setSelected("08");
            minutePicker.setSelected("00");
        }
    }

    public String getTime() {
        // Works only after onCreate has run, since the pickers are created there.
        return hourPicker.getSelectedStr() + ":" + minutePicker.getSelectedStr();
    }
}
