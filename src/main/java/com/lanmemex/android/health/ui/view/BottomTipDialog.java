/*
 * Shows a tip dialog pinned to the bottom of the screen. Its window placement and size are set in
 * the constructor, before show(), while the content layout is inflated only when onCreate runs.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

/**
 * 底部提示对话框
 */
public class BottomTipDialog extends Dialog {

    public BottomTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity( Gravity.BOTTOM);
        // The decor padding insets the MATCH_PARENT window by 20 on the left, right and bottom, so
        // the sheet does not touch the screen edges.
        dialogWindow.getDecorView().setPadding(20,0,20,20);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
    }
}
