/*
 * Encodes text as a QR code bitmap of the requested size by painting each cell of ZXing's bit
 * matrix black or white. It can then draw a logo, scaled to a fifth of the code's width, over the
 * center of the same bitmap.
 */
package com.lanmemex.android.health.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QrCodeEncoder {

    /**
     * 生成二维码，中间可叠加logo
     *
     * @param content 内容
     * @param width   宽
     * @param height  高
     * @param logo    中间的logo，可为null
     * @return 二维码图片，失败时返回null
     */
    public static Bitmap encodeQrCode(String content, int width, int height, Bitmap logo) {
        // Empty content or a non-positive size returns null before ZXing is called.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            // UTF-8 lets Chinese text be encoded, and a margin of 1 module keeps a thin quiet zone
            // around the code.
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // 叠加logo时用高容错
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // ZXing fits the code into width by height, padding with white where the size is not a
            // whole multiple of the module count.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so x 3, y
                    // 2 in a 100-wide image is index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is drawn directly onto the same mutable bitmap.
                addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * logo占二维码宽度的五分之一，画在正中
     */
    private static void addLogo(Bitmap qrBitmap, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A logo with no size is skipped, which also avoids dividing by zero when the scale is
        // computed.
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        // For example, a 500-wide code and a 200-wide logo give 500 / 5 / 200 = 0.625, so the logo
        // is drawn 125 pixels wide; the height uses the same factor, which keeps the logo's shape.
        float scale = qrBitmap.getWidth() / 5f / logoWidth;
        Canvas canvas = new Canvas(qrBitmap);
        canvas.save();
        // Scaling about the bitmap's center and then drawing the logo centered in unscaled
        // coordinates keeps it centered after scaling.
        canvas.scale(scale, scale, qrBitmap.getWidth() / 2f, qrBitmap.getHeight() / 2f);
        canvas.drawBitmap(logo, (qrBitmap.getWidth() - logoWidth) / 2f, (qrBitmap.getHeight() - logoHeight) / 2f, null);
        canvas.restore();
    }
}
