/*
 * Shows the current user's QR code card in a dialog fragment. The stored user id, with a fixed
 * prefix, is encoded into a square bitmap whose side is 60% of the screen width, and the app icon
 * is passed to the encoder. The avatar and nickname are filled from AppPrefs. Taps on save and
 * close go to listener objects that are handed this fragment.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.zxing.QrCodeEncoder;

/**
 * 我的二维码名片，可保存到相册
 */
public class WoErweimaDialogFrgment extends DialogFragment {

    public static WoErweimaDialogFrgment newInstance() {
        return new WoErweimaDialogFrgment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded instead of shown as a dialog. The
        // title feature has to be requested before content is set, so it is done here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_wo_erweima, container, false);
        ImageView ewmImage = (ImageView) rootView.findViewById(R.id.ivEwm);
        ImageView avatarImage = (ImageView) rootView.findViewById(R.id.iv_Avatar);
        TextView nickNameText = (TextView) rootView.findViewById(R.id.tv_nickname);

        // For example, a 1080px-wide screen gives a 648px side. Passing the same value for width
        // and height keeps the code square.
        int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.6d);
        Bitmap bitmap = QrCodeEncoder.encodeQrCode("JHYLQR:" + AppPrefs.getUserId(), width, width,
                BitmapFactory.decodeResource(getResources(), R.drawable.icon));
        // A failed encode only shows a toast. The null bitmap is still set, which leaves the image
        // empty.
        if (bitmap == null) {
            ToastUtil.showToast(getString(R.string.str_get_ewm_failed));
        }
        ewmImage.setImageBitmap(bitmap);
        // Avatar loading is skipped when the application instance is not set.
        if (RKApplication.app != null) {
            ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(), avatarImage, RKApplication.app.getAvatarOptions());
        }
        nickNameText.setText(AppPrefs.getNickName());

        rootView.findViewById(R.id.tv_save).setOnClickListener(new WoErweimaSaveListener(this));
        rootView.findViewById(R.id.tv_close).setOnClickListener(new WoErweimaCloseListener(this));
        return rootView;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5
     * + 0.5, which gives 28.
     */
    static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
