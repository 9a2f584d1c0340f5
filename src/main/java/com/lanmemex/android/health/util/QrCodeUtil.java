/*
 * Shows the current user's QR code in a dialog and saves bitmaps to the device's image gallery.
 * show() fills the my_ewm dialog with the encoded QR bitmap and with the avatar and nickname from
 * AppPrefs. saveBitmapToGallery writes a bitmap through MediaStore.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.zxing.QrCodeEncoder;

public class QrCodeUtil {
    public static void show(Context context, String url) {
        LoadingDialog dialog = LoadingDialog.create(context, R.layout.my_ewm);
        ImageView ivEwm = (ImageView) dialog.findViewById(R.id.ivEwm);
        CircleImageView iv_Avatar = (CircleImageView) dialog.findViewById(R.id.iv_Avatar);
        TextView tv_nickname = (TextView) dialog.findViewById(R.id.tv_nickname);
        // The code is a square 60% of the screen width; a 1080-pixel-wide screen gives 648 by 648.
        int width = (int) (ScreenUtil.getScreenWidth(context) * 0.6d);
        Bitmap bitmap = QrCodeEncoder.encodeQrCode(url, width, width, BitmapFactory.decodeResource(context
                .getResources(), R.drawable.icon));
        // A failed encoding only shows a toast; the dialog still opens, with an empty image view.
        if (bitmap == null) {
            ToastUtil.showToast(context.getString(R.string.str_get_ewm_failed));
        }
        ivEwm.setImageBitmap(bitmap);
        ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), iv_Avatar, RKApplication.app
                .getAvatarOptions());
        tv_nickname.setText(AppPrefs.getNickName());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 保存图片到相册
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        // insertImage returns the new item's URI string, or null on failure, and that decides the
        // result. The title is ewm_ followed by the current millisecond time, so saves made at
        // different times get different titles.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "ewm_" + System.currentTimeMillis(), null);
        return url != null;
    }
}
