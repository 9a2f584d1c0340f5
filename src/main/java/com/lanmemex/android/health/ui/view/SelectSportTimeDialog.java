/*
 * Dialog themed with MyDialogStyle, pinned to the bottom, full screen width and content height,
 * showing the dialog_select_sport_time layout.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

public class SelectSportTimeDialog extends Dialog {

    public SelectSportTimeDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // setPadding takes pixels, so this bottom gap differs between screen densities.
        window.getDecorView().setPadding(0, 0, 0, 26);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes is what applies the changed width and height to the window.
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_sport_time);
    }

}
