package com.teldarix.learn_to_draw.b;

import com.caverock.androidsvg.SVG;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a lesson outline at a given size: each path the SVG draws becomes one PathStroke, in
 * drawing order.
 */
public class RecordingSession {
    final int width;
    final int height;
    public final List<PathStroke> strokes = new ArrayList<PathStroke>();

    public RecordingSession(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<PathStroke> record(SVG svg) {
        svg.renderToCanvas(new RecordingCanvas(this));
        return strokes;
    }
}
