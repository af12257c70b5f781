/*
 * Recolours a bitmap to a single colour while keeping each pixel's alpha, so shapes and soft edges
 * stay the same and only the hue changes.
 */
package com.teldarix.learn_to_draw.utils;

import android.graphics.Bitmap;

public class BitmapTinter {
    private static final int[] paletteMain = new int[] {
            0xffa8b7, 0x3049, 0xffa868, 0x68b7ff, 0xFFFFFF,
            0x832996, 0xc20009, 0x2ae66d, 0xffd735, 0x000000
    };
    private static final int[] paletteAlt = new int[] {
            0xe1e1e1, 0x7ff87, 0x7fcff, 0x3665ff, 0xf336ff,
            0xff5454, 0xfff952
    };
    private static int[] colorBuffer = new int[] {
            0, 0, 0, 0, 0};
    private static int[] rgbBuffer = new int[] {
            0, 0, 0};

    public static Bitmap tint(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        return tint(bitmap, color, pixels);
    }

    /**
     * The pixels array must hold at least width × height ints; passing one in lets callers reuse a
     * buffer across calls.
     */
    public static Bitmap tint(Bitmap bitmap, int color, int [] pixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 保留每个像素的 alpha，RGB 换成指定颜色
        for (int i = 0; i < w * h; i++) {
            // For example, a pixel 0x80123456 tinted with 0xFFFF0000 becomes 0x80FF0000; the tint
            // colour's own alpha is dropped.
            pixels[i] = (pixels[i] & 0xff000000) | (color & 0x00ffffff);
        }
        if (bitmap.isMutable()) {
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } else {
            Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mutableBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            // The input bitmap is recycled, so after an immutable bitmap is tinted, callers must
            // use only the returned bitmap.
            bitmap.recycle();
            bitmap = mutableBitmap;
        }

        return bitmap;
    }
}
