/*
 * Dialog that shows a caller-supplied message in a full-width window. The text given to the
 * constructor is kept until onCreate inflates location_permission_dialog and sizes the window, and
 * then it is written into tv_content.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 应用权限获取提醒对话框
 */

public class LocationPermissionDialog extends Dialog {

    private TextView contentView;

    private String content;

    public LocationPermissionDialog(Context context, String content) {
        super(context, R.style.MyDialogStyle);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_permission_dialog);

        Window dialogWindow = getWindow();
        // The 120 px side padding is raw pixels, so the inset under the MATCH_PARENT width varies
        // with screen density.
        dialogWindow.getDecorView().setPadding(120, 0, 120, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // bindContent must run after setContentView, since findViewById can find tv_content only
        // once the layout is inflated. A null content shows as empty text.
        bindContent();
    }

    private void bindContent() {
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);
    }
}
