/*
 * Turns keypad taps into a six-box entry: inputIndex marks the last filled box, -1 when none, and
 * once the sixth box holds text the six values are joined, handed to the listener and the dialog
 * dismissed.
 */
package com.lanmemex.android.health.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class PasswordKeypadListener implements AdapterView.OnItemClickListener {

    final PassWordDialogFragment passwordFragment;

    PasswordKeypadListener(PassWordDialogFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions 0-8 and 10 are digits; 9 and anything above 11 only reach the completion
        // check.
        if (position < 11 && position != 9) { // 0-9按键
            // Only -1 to 4, so the pre-increment lands in boxes 0-5 and a seventh digit is
            // ignored.
            if (passwordFragment.inputIndex >= -1
                    && passwordFragment.inputIndex < 5) {
                passwordFragment.passwordViews[++passwordFragment.inputIndex]
                        .setText(passwordFragment.keyboardAdapter
                                .getKey(position).get("name"));
            }
        } else if (position == 11) { // 回退按钮
            // Same as inputIndex >= 0: clear that box, then step back, so from 0 the index returns
            // to -1.
            if (passwordFragment.inputIndex - 1 >= -1) {
                passwordFragment.passwordViews[passwordFragment.inputIndex--]
                        .setText("");
            }
        }

        // Completion is judged by the last box alone, e.g. six digits move inputIndex from -1 to
        // 5.
        if (!TextUtils
                .isEmpty(passwordFragment.passwordViews[5].getText().toString())) {
            String password = "";

            for (int i = 0; i < 6; i++) {
                password += passwordFragment.passwordViews[i].getText().toString()
                        .trim();
            }

            if (this.passwordFragment.listener != null) {
                this.passwordFragment.listener.onPasswordEntered(password);
            }
            this.passwordFragment.dismissAllowingStateLoss();
        }
    }
}
