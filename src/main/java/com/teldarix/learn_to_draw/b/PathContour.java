/*
 * Wraps one Path with a PathMeasure, its total length and its integer bounding box, all computed
 * once in the constructor. The bounds come from filling a shared static Region with the path, so
 * every construction reuses that one Region.
 */
package com.teldarix.learn_to_draw.b;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Region;

public class PathContour {
    private static final Region scratchRegion = new Region();
    private static final Region clipRegion =
            new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    public final Path path;
    public final PathMeasure measure;
    public final float length;
    final Rect bounds;

    PathContour(Path path) {
        this.path = path;
        this.measure = new PathMeasure(path, false);
        this.length = measure.getLength();
        // setPath sets the region to the area the path encloses within the clip, and the clip
        // spans every int coordinate so no part is trimmed.
        scratchRegion.setPath(path, clipRegion);
        this.bounds = scratchRegion.getBounds();
    }
}
