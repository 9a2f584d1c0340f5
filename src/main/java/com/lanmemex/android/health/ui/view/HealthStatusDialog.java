/*
 * Bottom dialog holding two tappable rows, healthy and ill, on ConfirmDialog's panel; it sets no
 * click handling itself, and the rows carrying the ids tv_health and tv_ill exist only once
 * onCreate has run.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 健康状况选择对话框：健康(tv_health) / 患病(tv_ill)
 */
public class HealthStatusDialog extends Dialog {

    public HealthStatusDialog(Context context) {
        super(context, R.style.ShopDetailDialogStyle);
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = ConfirmDialog.panel(getContext());
        root.addView(ContactSourceDialog.option(getContext(), R.id.tv_health, "健康"));
        root.addView(ContactSourceDialog.option(getContext(), R.id.tv_ill, "患病"));
        setContentView(root);
    }
}
