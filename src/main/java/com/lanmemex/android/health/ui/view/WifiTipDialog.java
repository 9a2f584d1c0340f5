/*
 * Centred dialog using ShopDetailDialogStyle that shows the dialog_iswifi layout and closes when
 * tv_sure is tapped. The dialog is its own click listener.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lanmemex.android.health.R;

public class WifiTipDialog extends Dialog implements View.OnClickListener{

    private Activity activity;

    public WifiTipDialog(Context context) {
        super(context, R.style.ShopDetailDialogStyle);
        // The cast throws ClassCastException unless the context passed in is an Activity.
        activity = (Activity) context;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iswifi);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_sure is registered with this listener, so any other id falls to the empty
        // default branch.
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
            default:
                break;
        }
    }
}
