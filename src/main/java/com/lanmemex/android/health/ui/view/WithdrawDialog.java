/*
 * Bottom sheet for choosing where a withdrawal goes, Alipay or WeChat. The two option rows act as
 * a radio pair: each click sets useAliPay and flips the two icons' selected state. Alipay is
 * preselected. Submit reports useAliPay to the callback, if one is set, and then closes the
 * dialog. The close icon closes the dialog without reporting.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;

public class WithdrawDialog extends Dialog implements View.OnClickListener {

    /**
     * True means Alipay. It starts true to match the Alipay icon being selected in onCreate.
     */
    boolean useAliPay = true;

    ImageView wechatIcon;
    ImageView aliIcon;

    public WithdrawDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wl);
    }

    /**
     * This may be null; submit then only closes the dialog.
     */
    SubmitCallback submitCallback;

    public void setOnSubmitListener(SubmitCallback callback) {
        submitCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_tixian);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        aliIcon = (ImageView) findViewById(R.id.iv_ali);
        // The initial icon state must agree with the useAliPay default.
        aliIcon.setSelected(true);
        findViewById(R.id.rl_ali).setOnClickListener(this);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        wechatIcon.setSelected(false);
        findViewById(R.id.rl_wechat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch works on resource ids, which suits an app module where R fields are
        // constants. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (null != submitCallback) submitCallback.onSubmit(useAliPay);
                dismiss();
                break;
            case R.id.rl_ali:
                aliIcon.setSelected(true);
                wechatIcon.setSelected(false);
                useAliPay = true;
                break;
            case R.id.rl_wechat:
                aliIcon.setSelected(false);
                wechatIcon.setSelected(true);
                useAliPay = false;
                break;
        }
    }

    /**
     * Receives the chosen method when the user submits: true for Alipay, false for WeChat.
     */
    public interface SubmitCallback {
        void onSubmit(boolean useAli);
    }
}
