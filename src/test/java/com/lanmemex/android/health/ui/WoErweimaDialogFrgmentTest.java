/*
 * Walks the "me" screen through share and then QR code under Robolectric, using a LocalServer
 * session, and checks the card dialog that opens. It checks the nickname and that ZXing decodes
 * the QR bitmap to the prefixed user id. It also checks that the centre pixel is neither pure
 * black nor pure white. Finally it checks that saving with storage permission granted shows a
 * toast, closes the dialog and records exactly one content-resolver insert. setUp creates and logs
 * in the user before each test, and tearDown stops the server afterwards.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * “我” → 分享 → 二维码：我的名片（昵称和含用户 id 的二维码），可保存到相册
 */
@RunWith(RobolectricTestRunner.class)
public class WoErweimaDialogFrgmentTest {

    private LocalServer local;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // The returned user object is kept so the test can build the expected QR text from its
        // uid.
        user = local.server.store().addUser("13900000004", "abc123");
        // The nickname is set directly on the stored user, and the card's nickname field is
        // expected to show it.
        user.nickName = "小林";
        local.login("13900000004", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void shareQrRowShowsMyCardWhichSavesToTheGallery() throws Exception {
        WoActivity wo = Robolectric.buildActivity(WoActivity.class).setup().get();
        wo.findViewById(R.id.tv_share).performClick();
        // The share sheet is the newest dialog, and its QR row opens the card fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_erweima).performClick();
        // Idling lets the fragment transaction run so the card exists before it is looked up.
        ShadowLooper.idleMainLooper();

        // The lookup uses the simple class name as the tag, so it returns null, and the cast below
        // fails, unless the card is shown under that tag.
        WoErweimaDialogFrgment card = (WoErweimaDialogFrgment) wo.getSupportFragmentManager()
                .findFragmentByTag(WoErweimaDialogFrgment.class.getSimpleName());
        Dialog dialog = card.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("小林", ((TextView) dialog.findViewById(R.id.tv_nickname)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ivEwm)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride of the bitmap width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // If no QR code is found, decode throws and the test fails rather than comparing text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("JHYLQR:" + user.uid, text);
        // 卡片正中是应用图标
        int centre = qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2);
        // A plain QR module is pure black or white, so any other colour at the centre shows that
        // an icon is drawn over it.
        assertTrue(centre != Color.BLACK && centre != Color.WHITE);

        // With the permission already granted, tapping save goes straight to writing the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        // ToastUtil 显示自己的视图
        assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(dialog.isShowing());
        // The shadow content resolver records every insert, so a count of 1 means the image was
        // written once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getInsertStatements().size());
    }
}
