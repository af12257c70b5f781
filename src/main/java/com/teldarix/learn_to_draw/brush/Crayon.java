/*
 * Image brush with a small 0.3-scale stamp that is jittered and rotated for each stamp, spaced 1
 * dp apart.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

import learntodraw.howtodraw.zoo.R;

public class Crayon extends BaseImgBrush {

	public Crayon(Context context) {
		super(context);
	}

	@Override
	protected int getDrawableId() {
		return R.drawable.labi;
	}
	
	@Override
	protected float getScale() {
		return 0.3f;
	}
	
	@Override
	public void drawLinePoint(Canvas canvas, float x, float y) {
		// Jitter range is 0.7 dp rounded to whole pixels, at least 1; e.g. dimen_1dp of 3 gives
		// range 2.
		int range =(int) (dimen_1dp * 0.7f + 0.5f);
		if(range <= 0)
			range = 1;
		// Seeding with the integer coordinate makes the offset repeat for the same position; the
		// result lies in [x - range, x + range).
		float stampX = new Random(((int) x) << 10).nextInt(range * 2) + x - range;
		float stampY = new Random(((int) y) << 10).nextInt(range * 2) + y - range;
		canvas.save();
		// The rotation is unseeded, so the angle changes on every redraw.
		canvas.rotate(new Random().nextInt(360), x, y);
		dstRect.set((int)(stampX - radius * getScale()), (int)(stampY - radius * getScale()),
				(int)(stampX + radius * getScale()), (int)(stampY + radius * getScale()));
		canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
		canvas.restore();
		// Bounds grow by the jitter plus the stamp half size around the unjittered point.
		updateBoundary(x, y, (int)(range + radius * getScale()));
	}
	
	@Override
	protected float getPointDistance() {
		return dimen_1dp;
	}

}
