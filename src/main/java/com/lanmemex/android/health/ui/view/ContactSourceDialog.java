/*
 * Bottom sheet with two options, "select from contacts" and "me", given the ids tv_select and
 * tv_wo. Callers find them by those ids and attach click listeners once the dialog has been
 * created.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 选择人员对话框：从通讯录选择(tv_select) / 我(tv_wo)，点击的监听由调用方设置
 */
public class ContactSourceDialog extends Dialog {

    public ContactSourceDialog(Context context) {
        super(context, R.style.ShopDetailDialogStyle);
        // Anchored to the bottom in the constructor, the same way as BirthdayDialog.
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = ConfirmDialog.panel(getContext());
        root.addView(option(getContext(), R.id.tv_select, "从通讯录选择"));
        root.addView(option(getContext(), R.id.tv_wo, "我"));
        setContentView(root);
    }

    /**
     * 对话框里可点击的一项
     */
    static TextView option(Context context, int id, String text) {
        // 16-size text with a minimum height of 48dp, so each option is a full-height touch row.
        TextView option = ConfirmDialog.text(context, text, 16);
        option.setId(id);
        option.setMinHeight(ConfirmDialog.dp(context, 48));
        return option;
    }
}
