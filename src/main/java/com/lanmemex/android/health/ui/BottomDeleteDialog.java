/*
 * Bottom-anchored dialog showing the dialog_delete layout; listeners for ChatActivity and
 * DtMessageActivity dismiss it or act on its choices.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

public class BottomDeleteDialog extends Dialog {
    public BottomDeleteDialog(Context context) {
        super(context, R.style.MyDialogBottom);
        // The window is set up in the constructor, before onCreate, so the dialog spans the screen
        // width, sizes to its content and sits at the bottom with small side and bottom padding.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);

    }
}
