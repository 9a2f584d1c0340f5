/*
 * Dialog anchored to the bottom of the screen at full width, offering share targets for one title,
 * text, link and image given at construction. The constructor sizes the window. onCreate inflates
 * dialog_wo_sharecenter and binds every option view to this dialog's onClick. onClick hands the
 * stored values to the matching ShareUtil call and then dismisses the dialog. The tv_erweima
 * option shows a WoErweimaDialogFrgment instead, and tv_cancel only dismisses.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ShareUtil;

public class ShareDialog2 extends Dialog implements View.OnClickListener {
    private Activity activity;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImage;

    public ShareDialog2(Context context, String shareTitle, String shareText, String shareUrl, String shareImage) {
        super(context, R.style.ShopDetailDialogStyle);
        // The context is cast to Activity, so a non-Activity context fails here with
        // ClassCastException. The tv_erweima branch also casts it to FragmentActivity.
        this.activity = (Activity) context;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view padding lets the dialog content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, giving full screen
        // width and a height that fits the content.
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_wo_sharecenter);
        // Listeners are bound after setContentView, because findViewById finds these views only
        // once the layout is inflated.
        this.bindClickListeners();
    }

    private void bindClickListeners() {
        this.findViewById(R.id.tv_weixin).setOnClickListener(this);
        this.findViewById(R.id.tv_pengyouquan).setOnClickListener(this);
        this.findViewById(R.id.tv_qqkj).setOnClickListener(this);
        this.findViewById(R.id.tv_qq).setOnClickListener(this);
        this.findViewById(R.id.tv_erweima).setOnClickListener(this);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_weixin:
                // The empty strings and -1 go to ShareUtil unchanged. Each share branch dismisses
                // the dialog right after the ShareUtil call returns.
                ShareUtil.shareToWeixin(this.activity, this.shareUrl, "", "", this.shareTitle, this.shareText, this.shareImage, -1, "");
                this.dismiss();
                break;
            case R.id.tv_pengyouquan:
                ShareUtil.shareToWeixinCircle(this.activity, this.shareUrl, "", "", this.shareTitle, this.shareText, this.shareImage, -1, "");
                this.dismiss();
                break;
            case R.id.tv_qqkj:
                ShareUtil.shareToQzone(this.activity, this.shareUrl, "", "", this.shareTitle, this.shareText, this.shareImage, -1, "");
                this.dismiss();
                break;
            case R.id.tv_qq:
                ShareUtil.shareToQq(this.activity, this.shareUrl, "", "", this.shareTitle, this.shareText, this.shareImage, -1, "");
                this.dismiss();
                break;
            case R.id.tv_erweima:
                // The fragment is shown through the activity's support fragment manager, so it
                // stays up after this dialog dismisses.
                WoErweimaDialogFrgment.newInstance().show(((FragmentActivity) activity).getSupportFragmentManager(), WoErweimaDialogFrgment.class.getSimpleName());
                this.dismiss();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            default:
                break;
        }

    }
}
