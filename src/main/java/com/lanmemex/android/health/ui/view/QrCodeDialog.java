/*
 * Dialog showing the user's QR code. onCreate encodes the constructor's content into a square
 * bitmap 60% of the screen width, with the R.drawable.icon image passed to the encoder. It fills
 * in the avatar and nickname from AppPrefs. dismiss recycles the bitmap and drops the image view
 * before the normal dismiss.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.zxing.QrCodeEncoder;

public class QrCodeDialog extends Dialog {

    private CircleImageView avatarView;
    private TextView nicknameView;

    /**
     * Created by the encoder in onCreate and recycled in dismiss.
     */
    private Bitmap qrBitmap;
    private ImageView imageView;

    private Context context;
    private String content;

    public QrCodeDialog(Context context, String content) {
        super(context, R.style.MyDialogStyle);

        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_ewm);
        imageView = (ImageView) findViewById(R.id.ivEwm);
        avatarView = (CircleImageView) findViewById(R.id.iv_Avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        // Both sides use this size; for example, a 1080 px wide screen gives a 648 x 648 px code.
        int qrSize = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        qrBitmap = QrCodeEncoder.encodeQrCode(
                content,
                qrSize,
                qrSize,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        // On a null result a toast reports the failure, and the image view is still given null, so
        // it shows no code.
        if (qrBitmap == null) {
            ToastUtil.showToast(context.getString(R.string.str_get_ewm_failed));
        }
        imageView.setImageBitmap(qrBitmap);
        ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(),avatarView, RKApplication.app.getDisplayOptions());
        nicknameView.setText(AppPrefs.getNickName());
    }


    @Override
    public void dismiss() {
        try {
            // recycle frees the bitmap's pixel memory at once instead of waiting for garbage
            // collection. The try block keeps a failure here from skipping super.dismiss.
            if (qrBitmap != null)
                qrBitmap.recycle();
            imageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }


}
