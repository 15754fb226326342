/*
 * Renders text as a square black-on-white QR bitmap. ZXing encodes the content into a bit matrix
 * whose side comes from 200dp scaled by screen density, and each module bit is copied into an ARGB
 * pixel array that fills the returned bitmap.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

    private static final int SIZE_DP = 200;

    /**
     * A black-on-white QR code of content, 200dp square; null for empty content or when the
     * content does not fit a QR code.
     */
    public static Bitmap createQRImage(Context context, String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        // Converts dp to pixels with rounding, so a density of 2.0 asks for 400 pixels and 1.5
        // asks for 300.
        int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps the quiet zone around the code narrow.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        // The bitmap takes the matrix's own dimensions rather than size, so the pixel array always
        // matches what the writer returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is row-major, so in a 400-wide matrix the pixel at x=3, y=2 lands at
                // 2*400+3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
