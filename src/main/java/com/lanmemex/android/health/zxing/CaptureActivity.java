/*
 * Shows the camera preview on a SurfaceView and decodes QR codes from preview frames until one
 * decodes. The decoded text, minus this app's own prefix, goes back to the calling activity as the
 * entity_key extra with RESULT_OK. The camera's lifetime follows the surface: it is opened in
 * surfaceCreated and released in surfaceDestroyed or when opening fails. Frames arrive through a
 * one-shot callback that is re-armed only after a failed decode, so exactly one frame is processed
 * at a time.
 */
package com.lanmemex.android.health.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.BaseActivity;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 扫描二维码，把扫到的内容返回给调用的页面（entity_key）
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        View.OnClickListener {

    // 本应用名片二维码的前缀
    private static final String QR_PREFIX = "JHYLQR:";

    /**
     * Null whenever no camera is open; releaseCamera relies on this so it never releases the same
     * camera twice.
     */
    private Camera camera;
    /**
     * One reader is shared by all frames and is reset after every decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("扫一扫");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_preview);
        // No camera work happens until the surface exists and surfaceCreated is called.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without the camera permission the screen closes instead of opening the camera; it does
        // not request the permission here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("请开启相机权限");
            finish();
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // 90 degrees turns the landscape sensor image upright on a portrait screen; it changes
            // only the on-screen preview, not the frame bytes passed to onPreviewFrame.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // Armed after startPreview so the first preview frame reaches onPreviewFrame.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Frees the camera if open succeeded but a later step failed, so it is not left held
            // by this activity.
            releaseCamera();
            ToastUtil.showToast("打开相机失败");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size gives the width and height that the frame's byte layout follows.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // 没有识别出来，继续取下一帧
            camera.setOneShotPreviewCallback(this);
        } else {
            // No callback is re-armed after a hit, so no more frames are decoded while the screen
            // closes.
            onScanned(text);
        }
    }

    /**
     * 识别预览帧中的二维码，没有时返回null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The crop covers the whole frame (left 0, top 0, full width and height) without
            // mirroring; only the luminance bytes at the start of the data are read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // A frame without a readable QR code gives null, so onPreviewFrame asks for the next
            // frame.
            return null;
        } catch (IllegalArgumentException e) {
            // A frame that the luminance source or the reader rejects as invalid is handled like a
            // frame without a code.
            return null;
        } finally {
            // Runs after every attempt, hit or miss, so the shared reader holds no state from the
            // previous frame.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // For example, "JHYLQR:12345" gives "12345", while text without the prefix is returned
        // whole.
        String content = text.startsWith(QR_PREFIX) ? text.substring(QR_PREFIX.length()) : text;
        Intent intent = new Intent();
        intent.putExtra("entity_key", content);
        setResult(RESULT_OK, intent);
        doFinish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before the preview stops, so no frame reaches this activity
            // after the camera is released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so a later surfaceDestroyed or failure path does not release the camera
            // again.
            camera = null;
        }
    }

    @Override
    public void doFinish() {
        finish();
        // Called right after finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            default:
                break;
        }
    }
}
