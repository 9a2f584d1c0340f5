/*
 * Dialog using MyDialogStyle whose content is the dialog_level layout, set in onCreate. It adds no
 * sizing or behaviour of its own.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanmemex.android.health.R;

public class LevelDialog extends Dialog {
    public LevelDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level);
    }
}
