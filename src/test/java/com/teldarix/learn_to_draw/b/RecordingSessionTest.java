/*
 * Checks that RecordingSession turns each SVG path element into one PathStroke, scaled from the
 * 10-unit viewBox to the session size. It also checks that the Eraser restores the lesson ground
 * drawn from those strokes. The SVG holds a horizontal line, one path made of two short subpaths,
 * and a short vertical line.
 */
package com.teldarix.learn_to_draw.b;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.caverock.androidsvg.SVG;
import com.teldarix.learn_to_draw.bean.Point;
import com.teldarix.learn_to_draw.brush.Eraser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import learntodraw.howtodraw.zoo.R;

@RunWith(RobolectricTestRunner.class)
public class RecordingSessionTest {
    /**
     * The second path has two move-to commands, hence two contours in one stroke. The first runs
     * from (1,5) to (9,5), 8 units long.
     */
    private static final String SVG_TEXT = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 10 10'>"
            + "<path d='M1 5 L9 5' stroke='black' fill='none'/>"
            + "<path d='M1 1 L3 1 M1 9 L3 9' stroke='black' fill='none'/>"
            + "<path d='M8 1 L8 3' stroke='black' fill='none'/></svg>";

    @Test
    public void eachPathBecomesOneStrokeScaledToTheSession() throws Exception {
        List<PathStroke> strokes = new RecordingSession(100, 100).record(SVG.getFromString(SVG_TEXT));
        assertEquals(3, strokes.size());
        assertEquals(1, strokes.get(0).contourCount());
        assertEquals(2, strokes.get(1).contourCount());
        assertEquals(1, strokes.get(2).contourCount());
        PathContour line = strokes.get(0).getContour(0);
        // 8 viewBox units times a scale of 100/10 gives 80 px, allowed to be 1 px off.
        assertEquals(80f, line.length, 1f);
    }

    @Test
    public void eraserPaintsTheLessonGroundBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<PathStroke> strokes = new RecordingSession(100, 100).record(SVG.getFromString(SVG_TEXT));
        Bitmap ink = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ink);
        // Black fill marks every pixel the eraser never touched.
        canvas.drawColor(Color.BLACK);
        Eraser eraser = new Eraser(context);
        eraser.setRadiusScale(1);
        eraser.setBackground(strokes, 0, 100, 100);
        // Erases along y = 50 from x = 20 to 80 in steps of 10, drawing after each point.
        for (float x = 20; x <= 80; x += 10) {
            eraser.addPoint(new Point(x, 50));
            eraser.draw(canvas);
        }
        // (50,50) lies on the horizontal line scaled to y = 50, so the eraser paints line colour
        // there. (50,60) is erased but off every path, so it gets the canvas colour. (50,90) is 40
        // px from the track and stays black.
        assertEquals(context.getColor(R.color.svg_line_color), ink.getPixel(50, 50));
        assertEquals(context.getColor(R.color.canvas_color), ink.getPixel(50, 60));
        assertEquals(Color.BLACK, ink.getPixel(50, 90));
    }
}
