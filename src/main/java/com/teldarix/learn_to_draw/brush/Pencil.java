/*
 * Stamps the pencil brush image once per point, each stamp turned by a random angle about the
 * point and scaled to 0.3 of the brush radius, with points spaced one dp apart.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

import learntodraw.howtodraw.zoo.R;

public class Pencil extends BaseImgBrush {

    public Pencil(Context context) {
        super(context);
    }

    @Override
    protected int getDrawableId() {
        return R.drawable.brush_pencil;
    }

    @Override
    protected float getPointDistance() {
        return dimen_1dp;
    }

    @Override
    public void drawLinePoint(Canvas canvas, float x, float y) {
        // The cast truncates, so on screens where one dp is less than a pixel it would give 0; the
        // padding is kept at 1 or more.
        int pad = (int) dimen_1dp;
        if (pad <= 0) {
            pad = 1;
        }
        // Save and restore limit the random rotation to this one stamp; without them, each call's
        // rotation would add to the canvas transform for every later stamp.
        canvas.save();
        canvas.rotate(new Random().nextInt(360), x, y);
        // With a radius of 20 the half-side is 20 × 0.3 = 6, so the stamp covers x−6 to x+6, and
        // with a pad of 1 the boundary grows by 7.
        dstRect.set((int) (x - radius * getScale()), (int) (y - radius * getScale()),
                (int) (x + radius * getScale()), (int) (y + radius * getScale()));
        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        canvas.restore();
        updateBoundary(x, y, (int) (pad + radius * getScale()));
    }

    @Override
    protected float getScale() {
        return 0.3f;
    }
}
