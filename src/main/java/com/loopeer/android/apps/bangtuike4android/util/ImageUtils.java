/*
 * Blurs a bitmap cheaply. fastBlur scales it, then runs boxBlur along rows and then columns,
 * twice, swapping between two int arrays, and writes the result into the scaled copy. index maps a
 * line and a position to the flat row-major array in either direction, and clamp repeats edge
 * pixels past the border.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.graphics.Bitmap;

public class ImageUtils {

    /**
     * Scales source by scaleFactor and blurs the result with a box blur of the given radius,
     * run twice in each direction. The source is left as it is.
     */
    public static Bitmap fastBlur(Bitmap source, float scaleFactor, int radius) {
        // At least 1 px each way, so a tiny factor never gives a zero size; 1080 x 1920 at 0.125
        // becomes 135 x 240.
        int width = Math.max(1, Math.round(source.getWidth() * scaleFactor));
        int height = Math.max(1, Math.round(source.getHeight() * scaleFactor));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap can hand back the source itself; copying then keeps source untouched
        // and gives a mutable bitmap for setPixels.
        if (bitmap == source || !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows from pixels into buffer and columns back into pixels, so the result
        // ends in pixels; two box passes together give a tent-shaped, smoother blur.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from in to out, with edge pixels
     * repeated past the border.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the window sum around position 0; clamped indices repeat the first pixel, so
            // radius 2 sums p0, p0, p0, p1, p2.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer average over window = 2r+1 pixels; the window then
                // slides by adding the pixel at i+r+1 and dropping the one at i-r, so each step
                // costs the same whatever the radius.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int index(int line, int position, int width, boolean horizontal) {
        // Rows read line*width+position and columns position*width+line, both in the same
        // row-major array.
        return horizontal ? line * width + position : position * width + line;
    }

    private static int clamp(int position, int length) {
        return position < 0 ? 0 : (position >= length ? length - 1 : position);
    }
}
