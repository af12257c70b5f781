package com.teldarix.learn_to_draw.b;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke of a recorded outline: the contours of one drawn path, in order.
 */
public class PathStroke {
    private final List<PathContour> contours = new ArrayList<PathContour>();

    void addContour(PathContour contour) {
        contours.add(contour);
    }

    public int contourCount() {
        return contours.size();
    }

    public PathContour getContour(int index) {
        return contours.get(index);
    }
}
