/*
 * Runs after every edit of the money field and sets the activity's confirm button to blue and
 * enabled, or grey and disabled, from the parsed amount and whether the auth layout is visible.
 */
package com.lanmemex.android.health.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanmemex.android.health.R;

class MoneyTextWatcher implements TextWatcher {

    final TixianActivity activity;

    MoneyTextWatcher(TixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text changes nothing, so the button keeps whatever state it had before.
        if (!activity.moneyInput.getValue().isEmpty()) {
            if (parseMoney(activity.moneyInput.getValue()) >= 0 && !activity.authLayout.isShown()) {
                activity.confirmButton.setBackgroundResource(R.drawable.account_blue_bg);
                activity.confirmButton.setEnabled(true);
            } else {
                activity.confirmButton.setBackgroundResource(R.drawable.account_grey_bg);
                activity.confirmButton.setEnabled(false);
            }
        }
    }

    private static double parseMoney(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed, such as "abc", becomes -1, which the caller treats as
            // invalid and greys the button.
            return -1;
        }
    }
}
