/*
 * Checks that BitmapTinter.tint sets every pixel to the tint's RGB while keeping each pixel's own
 * alpha. A mutable bitmap is changed in place; for an immutable one a new bitmap is returned and
 * the source is recycled.
 */
package com.teldarix.learn_to_draw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapTinterTest {
    @Test
    public void keepsAlphaAndSwapsColour() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, 0xFF123456);
        // The tint's 0x80 alpha is ignored: the opaque pixel keeps alpha FF and becomes
        // 0xFF00FF00.
        assertSame(bitmap, BitmapTinter.tint(bitmap, 0x8000FF00));
        assertEquals(0xFF00FF00, bitmap.getPixel(0, 0));
        // The untouched pixel had alpha 0 and still has it after tinting.
        assertEquals(0, bitmap.getPixel(1, 0) >>> 24);

        Bitmap immutable = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap tinted = BitmapTinter.tint(immutable, 0xFF0000FF);
        assertNotSame(immutable, tinted);
        // The input is recycled, so the caller must use only the returned bitmap.
        assertTrue(immutable.isRecycled());
        assertEquals(0xFF0000FF, tinted.getPixel(0, 0));
    }
}
