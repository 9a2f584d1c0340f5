/*
 * Builds a dialog styled with R.style.MyDialogStyle whose whole content is one layout resource;
 * create is the only way to get one, because the constructor is private.
 */
package com.lanmemex.android.health.util;

import android.app.Dialog;
import android.content.Context;

import com.lanmemex.android.health.R;

/**
 * 以指定布局显示的对话框
 */
class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    static LoadingDialog create(Context context, int layoutResId) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(layoutResId);
        return dialog;
    }
}
