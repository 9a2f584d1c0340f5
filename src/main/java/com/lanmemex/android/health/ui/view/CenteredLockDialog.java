/*
 * Shows a dialog whose layout, window size and entry animation are all set up in onCreate, so
 * nothing happens until the dialog is first shown. After the layout is in place, the lock icon
 * fades in with a duration argument of 150.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.AnimUtil;

/**
 * 中间锁动画弹出款
 */
public class CenteredLockDialog extends Dialog{
    
    public CenteredLockDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ti_jian_dialog);
        Window dialogWindow = CenteredLockDialog.this.getWindow();
        // The 120-pixel horizontal padding narrows the MATCH_PARENT window, leaving the content
        // inset from both sides; the height follows the content.
        dialogWindow.getDecorView().setPadding(120, 0, 120, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        //锁图标动画
        AnimUtil.fadeIn(findViewById(R.id.ivSuo), 150);
    }
}
