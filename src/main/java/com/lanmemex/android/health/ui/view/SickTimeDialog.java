/*
 * Bottom-anchored dialog for the sick-time layout. It spans the screen width, wraps its content
 * height, and has a small side and bottom inset.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

public class SickTimeDialog extends Dialog {

    public SickTimeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The window is set up in the constructor, before onCreate inflates the content.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View decorView = dialogWindow.getDecorView();
        // The padding values are raw pixels, not dp, so the inset changes with screen density.
        decorView.setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sick_time);
    }
}
