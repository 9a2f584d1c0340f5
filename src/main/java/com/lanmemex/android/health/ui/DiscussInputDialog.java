/*
 * Bottom text input dialog that spans the screen width, binds an edit box and a send button from
 * dialog_discuss, and on send either calls the registered SendCallback and closes, or shows a
 * toast when the box is empty. The callback receives no text, so the caller reads it through
 * getInputText or getInputEditText while handling onSend, before the dialog is dismissed.
 */
package com.lanmemex.android.health.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

public class DiscussInputDialog extends Dialog implements View.OnClickListener {

    private EditText inputEdit;
    private ImageButton sendButton;
    private SendCallback listener;

    /**
     * Must be set before the send button is tapped with text in the box, since onClick calls the
     * listener without a null check.
     */
    public void setOnSendListener(SendCallback listener) {
        this.listener = listener;
    }

    public interface SendCallback {
        public void onSend();
    }

    public DiscussInputDialog(Context context) {
        super(context, R.style.transcutestyle);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discuss);
        bindViews();
    }

    private void bindViews() {
        inputEdit = (EditText) findViewById(R.id.input);
        sendButton = (ImageButton) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
    }

    /**
     * Only usable after onCreate has bound inputEdit, that is after the dialog was first shown.
     */
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public EditText getInputEditText() {
        return inputEdit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                if (!TextUtils.isEmpty(getInputText())) {
                    listener.onSend();
                    dismiss();
                } else {
                    ToastUtil.showToast("请输入内容！");
                }

                break;
        }
    }
}
