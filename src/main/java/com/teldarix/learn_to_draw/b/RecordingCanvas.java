/*
 * A Canvas that draws nothing and instead records each drawPath call as a PathStroke appended to
 * the shared RecordingSession's stroke list. Width and height report the session's size. Each call
 * applies the canvas's current matrix to the path and then splits it into one PathContour per
 * contour.
 */
package com.teldarix.learn_to_draw.b;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

class RecordingCanvas extends Canvas {
    private final Matrix matrix = new Matrix();
    final RecordingSession session;

    RecordingCanvas(RecordingSession session) {
        this.session = session;
    }

    @Override
    public int getWidth() {
        return session.width;
    }

    @Override
    public int getHeight() {
        return session.height;
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        getMatrix(matrix);
        // The caller's path is transformed in place, so the recorded coordinates are in canvas
        // space.
        path.transform(matrix);
        PathStroke st = new PathStroke();
        PathMeasure pm = new PathMeasure(path, false);
        // do-while records the current contour before nextContour advances, so a single-contour
        // path still yields one PathContour.
        do {
            Path c = new Path();
            c.transform(matrix);
            pm.getSegment(0, pm.getLength(), c, true);
            // Appends a zero-length relative line at the end of each copied contour.
            c.rLineTo(0, 0);
            st.addContour(new PathContour(c));
        } while (pm.nextContour());
        session.strokes.add(st);
    }
}
