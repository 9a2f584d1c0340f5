/*
 * The same two-option dialog as ContactSourceDialog, with no added behaviour, under a name used
 * for choosing whom to remind.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;

/**
 * 选择提醒人对话框，与选择服药人的对话框相同：从通讯录选择 / 我
 */
public class ContactSelectDialog extends ContactSourceDialog {

    public ContactSelectDialog(Context context) {
        super(context);
    }
}
