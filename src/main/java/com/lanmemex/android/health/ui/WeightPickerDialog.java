/*
 * Shows a full-width weight picker at the bottom of the screen with two wheels: a whole part from
 * 25 to 200 and one decimal digit from 0 to 9. Its starting value comes from the stored sex. The
 * constructor sizes the window, onCreate sets the defaults and fills both wheels, and every change
 * on either wheel rebuilds the weight string through onSelect, which the caller reads back with
 * getWeight.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class WeightPickerDialog extends Dialog implements PickerView.OnSelectListener {
    private PickerView decimalPicker;
    private PickerView integerPicker;
    private String weight;
    private String integerPart = "70";
    private String decimalPart = "0";

    public WeightPickerDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        Window window = getWindow();
        window.setGravity(80);
        window.getDecorView().setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_weight);
        // The literal comes first, so a null sex falls into the else branch. weight is set here so
        // getWeight has a value before any selection, and this replaces anything passed to
        // setWeight before the first show.
        if ("女".equals(AppPrefs.getSex())) {
            this.weight = "50.0";
            this.integerPart = "50";
        } else {
            this.integerPart = "70";
            this.weight = "70.0";
        }
        this.integerPicker = (PickerView) findViewById(R.id.pickerView1);
        this.decimalPicker = (PickerView) findViewById(R.id.pickerView2);
        this.integerPicker.setOnSelectListener(this);
        this.decimalPicker.setOnSelectListener(this);
        populatePickers();
    }

    private void populatePickers() {
        List<String> integers = new ArrayList<>();
        for (int i = 25; i <= 200; i++) {
            integers.add(String.valueOf(i));
        }
        List<String> decimals = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            decimals.add(String.valueOf(i));
        }
        this.integerPicker.setData(integers);
        this.decimalPicker.setData(decimals);
        // decimalPart is never reassigned, so the decimal wheel always opens on "0".
        this.integerPicker.setSelected(this.integerPart);
        this.decimalPicker.setSelected(this.decimalPart);
    }

    public void onSelect(String text) {
        // The text argument is ignored because either wheel calls this method; both current values
        // are read instead, so 63 and 5 give "63.5". If either value is empty, the previous weight
        // is kept.
        if (!TextUtils.isEmpty(this.integerPicker.getSelectedStr()) && !TextUtils.isEmpty(this.decimalPicker.getSelectedStr())) {
            this.weight = this.integerPicker.getSelectedStr() + "." + this.decimalPicker.getSelectedStr();
        }
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
