/*
 * A dialog built in code with a fixed title and one line of text about meal ordering. It uses the
 * panel and text helpers from ConfirmDialog and the MyDialogStyle theme.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 订餐说明对话框
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = ConfirmDialog.panel(getContext());
        root.addView(ConfirmDialog.text(getContext(), "温馨提示", 18));
        root.addView(ConfirmDialog.text(getContext(),
                "健康餐由您选择的健康管理中心按饮食计划配制，下单后按您选择的时间配送。", 14));
        // The content is built in onCreate, so it exists only once the dialog has been shown.
        setContentView(root);
    }
}
