/*
 * Tests scanning a friend's QR card from the friend-bind screen under Robolectric, with a
 * LocalServer logged in before each test. The test starts CaptureActivity from the bind screen's
 * request and triggers surfaceCreated to open the camera. It then feeds preview frames built by
 * frame: a blank frame keeps the scan open, while a frame showing the card ends it with the
 * friend's id. That result is delivered back to the bind screen, and saving there is checked
 * against the server's store.
 */
package com.lanmemex.android.health.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.FriendBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * 好友绑定 → 扫一扫：对准好友的二维码名片，扫到的用户 id 填回绑定页，绑定成功
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Width and height of both the preview and the QR bitmap, so each bitmap pixel maps to one
     * luma byte of the frame.
     */
    private static final int SIZE = 300;
    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13900000005", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /** 相机预览帧（NV21）：亮度取自图片，色度为中性 */
    private static byte[] frame(Bitmap picture) {
        // NV21 holds one luma byte per pixel and then half as many interleaved chroma bytes: 300 ×
        // 300 × 3 / 2 = 135000.
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // With no picture the frame is all white, which holds no code.
                int c = picture == null ? Color.WHITE : picture.getPixel(x, y);
                // Luma from the BT.601 weights 0.299, 0.587 and 0.114: white gives 255 (stored as
                // byte -1) and black gives 0; only the first SIZE × SIZE bytes are overwritten.
                data[y * SIZE + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        return data;
    }

    @Test
    public void scanningAFriendsQrCardFillsTheBindCodeAndBinds() throws Exception {
        // The friend is added straight to the server's store, so the bind below has a real user id
        // to send.
        Store.User friend = local.server.store().addUser("13900000006", "abc123");
        FriendBindActivity bind = Robolectric.buildActivity(FriendBindActivity.class).setup().get();
        bind.findViewById(R.id.iv_scan).performClick();
        // The scan icon starts the capture screen for a result; that request is kept to build the
        // capture activity and to deliver its result.
        ShadowActivity.IntentForResult scan = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Granted before the capture screen is built so that its camera-permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.sv_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview))
                .getFakeSurfaceHolder();
        // Robolectric never creates a real surface, so the test calls surfaceCreated on every
        // registered callback; this is what makes the activity open the camera and start the
        // preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera opened by the activity, read from its private field.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        // Set to 300 × 300 so the preview size read from the camera matches the frames built by
        // frame.
        camera.setParameters(parameters);

        // 画面里没有二维码：继续扫描
        shadowCamera.invokePreviewCallback(frame(null));
        // A frame with no code leaves the capture screen running.
        assertFalse(capture.isFinishing());

        // 好友的名片二维码（与“我”的二维码名片同样生成）
        Bitmap card = QrCodeEncoder.encodeQrCode("JHYLQR:" + friend.uid, SIZE, SIZE,
                BitmapFactory.decodeResource(capture.getResources(), R.drawable.icon));
        shadowCamera.invokePreviewCallback(frame(card));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Robolectric does not pass results back by itself, so the capture screen's result intent
        // is handed to the bind screen here.
        shadowOf(bind).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        EditText code = (EditText) bind.findViewById(R.id.et_bind);
        // The field gets the bare user id, without the "JHYLQR:" prefix that is in the code.
        assertEquals(String.valueOf(friend.uid), code.getText().toString());

        bind.findViewById(R.id.tvSave).performClick();
        // Waits for the bind screen to finish, which is when the bind request has been answered.
        LocalServer.await(bind::isFinishing);
        // The logged-in user is now bound to the friend in the server's store.
        assertEquals(friend.uid, local.server.store().user("13900000005").boundUser);
    }
}
