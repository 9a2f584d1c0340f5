/*
 * Saves what the WoErweimaDialogFrgment window shows to the gallery as a bitmap, shows a toast
 * with the outcome, and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.util.QrCodeUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class WoErweimaSaveListener implements View.OnClickListener {

    final WoErweimaDialogFrgment fragment;

    WoErweimaSaveListener(WoErweimaDialogFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without storage permission nothing happens, and the dialog stays open.
        if (SystemUtils.checkStoragePermission(fragment.getActivity())) {
            View rootView = fragment.getDialog().getWindow().getDecorView().getRootView();
            // The bitmap leaves out the bottom 120 dp, which dpToPx converts to pixels; at a
            // density of 3 that is 360 px. Drawing the root view onto the shorter canvas crops
            // that strip.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight() - WoErweimaDialogFrgment.dpToPx(fragment.getActivity(), 120), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
            if (QrCodeUtil.saveBitmapToGallery(RKApplication.app.getApplicationContext(), bitmap)) {
                ToastUtil.showToast("保存成功");
            } else {
                ToastUtil.showToast("保存失败");
            }
            fragment.dismissAllowingStateLoss();
        }

    }
}
