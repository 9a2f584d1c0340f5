/*
 * Dialog styled with MyDialogStyle that inflates jiankang_data_not_perfect_dialog. It sizes its
 * window to full width with wrap-content height, inset by fixed side padding on the decor view.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;

public class DataNotPerfectDialog extends Dialog {
    public DataNotPerfectDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiankang_data_not_perfect_dialog);

        Window dialogWindow = getWindow();
        // The 120 px side padding keeps the MATCH_PARENT width below from reaching the screen
        // edges. The value is raw pixels, not dp, so the visible margin shrinks on denser screens.
        dialogWindow.getDecorView().setPadding(120, 0, 120, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
