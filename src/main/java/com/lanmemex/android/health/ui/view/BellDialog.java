/*
 * A plain dialog in MyDialogStyle that shows the dialog_bell layout.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

public class BellDialog extends Dialog {

    public BellDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so its views exist only after show() has run once.
        setContentView(R.layout.dialog_bell);
    }
}
