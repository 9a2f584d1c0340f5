/*
 * Shows a full-width height picker at the bottom of the screen, with the whole numbers 60 to 250
 * as rows and a default chosen from the stored sex. The constructor sizes the window. onCreate
 * picks the default and fills the picker. Each picker change reaches selectedHeight through
 * onSelect, and the caller reads it back with getSelectedHeight.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class HeightPickerDialog extends Dialog implements PickerView.OnSelectListener {
    private PickerView heightPicker;
    private String defaultHeight = "160";
    private String selectedHeight;

    public HeightPickerDialog(Context context) {
        super(context, R.style.ShopDetailDialogStyle);
        Window window = getWindow();
        // 80 is Gravity.BOTTOM, and the -1 and -2 below are MATCH_PARENT and WRAP_CONTENT, so the
        // dialog spans the screen width at the bottom and takes its content's height.
        window.setGravity(80);
        window.getDecorView().setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPrefs.getSex().equals("女")) {
            this.defaultHeight = "160";
        } else {
            this.defaultHeight = "170";
        }
        // onCreate runs when the dialog is first shown, so any value passed to setSelectedHeight
        // before then is overwritten with the default here.
        this.selectedHeight = this.defaultHeight;
        setContentView(R.layout.dialog_select_height);
        this.heightPicker = (PickerView) findViewById(R.id.pickerView);
        this.heightPicker.setOnSelectListener(this);
        populateHeights();
    }

    private void populateHeights() {
        List<String> heights = new ArrayList<>();
        // The bounds are inclusive, giving 191 entries from "60" to "250".
        for (int i = 60; i <= 250; i++) {
            heights.add(String.valueOf(i));
        }
        this.heightPicker.setData(heights);
        this.heightPicker.setSelected(this.defaultHeight);
    }

    public void onSelect(String text) {
        this.selectedHeight = text;
    }

    public String getSelectedHeight() {
        return this.selectedHeight;
    }

    public void setSelectedHeight(String selectedHeight) {
        this.selectedHeight = selectedHeight;
    }
}
