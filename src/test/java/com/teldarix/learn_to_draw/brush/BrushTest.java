/*
 * Robolectric tests that each brush leaves red ink along a short stroke and records bounds
 * spanning it. They also check that a brush rebuilt by BrushFactory from an action's brush name
 * replays the recorded points into an identical bitmap, and that a class name that is not a brush
 * gives null.
 */
package com.teldarix.learn_to_draw.brush;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.teldarix.learn_to_draw.bean.BaseAction;
import com.teldarix.learn_to_draw.bean.Point;
import com.teldarix.learn_to_draw.utils.BrushFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrushTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Draws a few touch points and the end marker, as the drawing screen does. */
    static Bitmap stroke(BaseBrush brush, Bitmap bitmap) {
        // Adds and draws one point at a time, so a brush that paints only between points still
        // leaves ink. The final (0,0) is the end marker.
        Canvas canvas = new Canvas(bitmap);
        for (float[] p : new float[][] {{10, 10}, {30, 20}, {50, 40}, {70, 50}, {0, 0}}) {
            brush.addPoint(new Point(p[0], p[1]));
            brush.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Counts pixels that are visible and clearly red, with red above green by more than 50. Pure
     * red qualifies, while grey, yellow or fully transparent pixels do not.
     */
    static int redPixels(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) > 0 && Color.red(c) > Color.green(c) + 50) n++;
            }
        return n;
    }

    @Test
    public void eachBrushDrawsItsColourAlongTheStroke() {
        for (BaseBrush brush : new BaseBrush[] {new Pencil(context), new Crayon(context),
                new Marker(context), new ChuSeXian(context), new Fluorescence(context)}) {
            brush.setColor(Color.RED);
            Bitmap bitmap = stroke(brush, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            // Over 20 red pixels must appear, and the brush's class name reports which one fell
            // short.
            assertTrue(brush.getClass().getSimpleName(), redPixels(bitmap) > 20);
            // The stroke runs from x = 10 to 70, so the bounds must reach left of 30 and right of
            // 50.
            assertTrue(brush.getLeft() < 30 && brush.getRight() > 50);
        }
    }

    @Test
    public void brushMadeFromActionNameDrawsItAgain() {
        BaseBrush first = new ChuSeXian(context);
        first.setColor(Color.RED);
        Bitmap original = stroke(first, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        BaseAction action = first.getAction();

        // The brush is rebuilt from the stored name alone, so the name must be one BrushFactory
        // can turn back into a brush.
        BaseBrush again = BrushFactory.createBrush(context, action.getBrushName());
        again.setColor(action.getColor());
        Bitmap replay = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(replay);
        // Replays the recorded points with a draw after each, as stroke did.
        for (Object p : action.getPoints()) {
            again.addPoint((Point) p);
            again.draw(canvas);
        }
        // Pixel-identical output means the brush draws the same from points and colour alone, with
        // no hidden random state.
        assertTrue(original.sameAs(replay));
        assertNull(BrushFactory.createBrush(context, String.class.getName()));
    }
}
