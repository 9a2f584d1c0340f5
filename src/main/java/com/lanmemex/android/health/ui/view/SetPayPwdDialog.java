/*
 * Dialog that offers to go to the pay password screen. The constructor centres the window at
 * wrap-content size with side padding. onCreate inflates jumpto_set_pay_pwd and wires tv_cancel
 * and tv_ok to this package's cancel and ok click listeners.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

public class SetPayPwdDialog extends Dialog {

    /**
     * Read by the ok listener, which casts it to Activity to start SetPayPwdActivity. The dialog
     * must therefore be built with an Activity context.
     */
    Context context;

    public SetPayPwdDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 80 raw pixels on each side, not dp, so the inset differs between screen densities.
        dialogWindow.getDecorView().setPadding(80, 0, 80, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumpto_set_pay_pwd);
        bindButtons();
    }

    private void bindButtons() {

        findViewById(R.id.tv_cancel).setOnClickListener(new SetPayPwdDialogCancelClickListener(this));
        findViewById(R.id.tv_ok).setOnClickListener(new SetPayPwdDialogOkClickListener(this));

    }
}
