/*
 * Plain dialog shown with the top-anchored MyDialogStyleTop theme. Its content comes entirely from
 * the food-type selection layout.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

public class FoodTypeDialog extends Dialog {

    public FoodTypeDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_food_type);
    }
}
