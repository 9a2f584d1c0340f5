/*
 * Dialog using MyDialogStyle that, unlike the picker dialogs, does not call
 * BirthdayDialog.toBottom; it shows a waiting message above a cancel row with id btnCancel and
 * sets no click handling of its own.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 等待支付结果的对话框：已跳转到第三方支付，关闭(btnCancel)或超时后收起
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = ConfirmDialog.panel(getContext());
        root.addView(ConfirmDialog.text(getContext(), "正在等待支付结果…", 16));
        root.addView(ContactSourceDialog.option(getContext(), R.id.btnCancel, getContext().getString(R.string.str_cancel)));
        setContentView(root);
    }
}
