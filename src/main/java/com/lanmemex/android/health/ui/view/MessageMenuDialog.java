/*
 * Bottom long-press menu with delete, revoke and resend rows; showResend decides which of the last
 * two is visible, so exactly one of them shows beside delete.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

/**
 * 聊天消息长按菜单：删除(btnCancel)、撤回(btnResend)、重新发送(btnSave)，
 * 重新发送只对发送失败的消息显示（没有保存图片、文件的操作，canSave 不改变菜单）
 */
public class MessageMenuDialog extends Dialog {

    private boolean showResend;

    public MessageMenuDialog(Context context, boolean showResend, boolean canSave) {
        super(context, R.style.ShopDetailDialogStyle);
        this.showResend = showResend;
        BirthdayDialog.toBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = ConfirmDialog.panel(getContext());
        // Delete is shown whatever the message state.
        root.addView(ContactSourceDialog.option(getContext(), R.id.btnCancel, "删除"));
        // 发送失败的消息不能撤回，只能重新发送
        View revoke = ContactSourceDialog.option(getContext(), R.id.btnResend, "撤回");
        // GONE rather than INVISIBLE, so the hidden row takes no space in the panel.
        revoke.setVisibility(showResend ? View.GONE : View.VISIBLE);
        root.addView(revoke);
        View resend = ContactSourceDialog.option(getContext(), R.id.btnSave, "重新发送");
        resend.setVisibility(showResend ? View.VISIBLE : View.GONE);
        root.addView(resend);
        setContentView(root);
    }
}
