/*
 * Bottom-sheet dialog that offers several share targets for one piece of content. The constructor
 * stores the title, text, link, image link and extra value, and pins the window to the bottom at
 * full width. onCreate inflates the layout and routes every button to onClick, which calls the
 * matching ShareUtil method with the stored values and a per-target integer, then closes the
 * dialog.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ShareUtil;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;
    private String shareExtra;

    public ShareDialog(Context context, String shareTitle, String shareContent, String shareUrl, String shareImageUrl, String shareExtra) {
        super(context, R.style.ShopDetailDialogStyle);
        // The context must be an Activity, because the share helpers need one; passing any other
        // Context makes this cast throw.
        this.activity = (Activity)context;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareExtra = shareExtra;
        // The window is set up in the constructor, before show() runs, so the sheet shows at the
        // bottom with no padding and spans the screen width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharecenter);
        // This needs setContentView to have run first, or findViewById returns null for these ids.
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_weixin).setOnClickListener(this);
        findViewById(R.id.tv_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_qqkj).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_qq:
                // Each share branch passes two empty strings and a different integer code, then
                // closes the dialog whatever the helper does.
                ShareUtil.shareToQq(activity, shareUrl, "", "", shareTitle, shareContent, shareImageUrl, 3,shareExtra);
                dismiss();
                break;
            case R.id.tv_weixin:
                ShareUtil.shareToWeixin(activity, shareUrl, "", "", shareTitle, shareContent, shareImageUrl, 1,shareExtra);
                dismiss();
                break;
            case R.id.tv_pengyouquan:
                ShareUtil.shareToWeixinCircle(activity, shareUrl, "", "", shareTitle, shareContent, shareImageUrl, 2,shareExtra);
                dismiss();
                break;
            case R.id.tv_qqkj:
                ShareUtil.shareToQzone(activity, shareUrl, "", "", shareTitle, shareContent, shareImageUrl, 4,shareExtra);
                dismiss();
                break;
            // Any other clicked id is ignored and the dialog stays open.
            default:
                break;
        }
    }
}
