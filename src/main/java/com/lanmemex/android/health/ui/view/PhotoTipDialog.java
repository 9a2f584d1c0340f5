/*
 * Dialog themed with MyDialogStyle that shows the photo_tip layout, set in onCreate so it is
 * inflated when the dialog is first created.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanmemex.android.health.R;

public class PhotoTipDialog extends Dialog {

    public PhotoTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.photo_tip);
    }

}
