/*
 * Opens the soft keyboard for the password field of TextPassWordDialogFragment. As a Runnable, it
 * can be posted to run once the field is ready.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final TextPassWordDialogFragment dialog;

    ShowKeyboardRunnable(TextPassWordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // getActivity() must be non-null here, so the fragment has to still be attached when this
        // runs.
        InputMethodManager imm = (InputMethodManager)dialog.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.passwordEdit, 0);
    }
}
