/*
 * Dialog styled by MyDialogStyle that sits at the bottom of the screen. It spans the full width
 * with a height that wraps its content and shows the dialog_cancel layout.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

public class MyBottomDialog extends Dialog {

    public MyBottomDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The padding is in raw pixels, not dp, so these gaps look smaller on denser screens.
        window.getDecorView().setPadding(24, 0, 24, 26); //设置窗口四周的内边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are fetched, changed and set back, because the changes to lp take effect
        // only through setAttributes.
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set in onCreate, which runs on the first show, while the window setup
        // already happened at construction.
        setContentView(R.layout.dialog_cancel);
    }

}
