/*
 * Text watcher that colors the save label with the main color once the watched text holds any
 * non-space character, and grey otherwise.
 */
package com.lanmemex.android.health.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 好友绑定 - 输入邀请码后"保存"变为主色
 */
class BindTextWatcher implements TextWatcher {

    /**
     * Held only to reach the resources for the two colors.
     */
    final FriendBindActivity activity;
    final TextView saveView;

    BindTextWatcher(FriendBindActivity activity, TextView saveView) {
        this.activity = activity;
        this.saveView = saveView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty, e.g. "  " leaves the label grey.
        if (s.toString().trim().length() > 0) {
            saveView.setTextColor(activity.getResources().getColor(R.color.common_main));
        } else {
            saveView.setTextColor(activity.getResources().getColor(R.color.common_grey_color));
        }
    }
}
