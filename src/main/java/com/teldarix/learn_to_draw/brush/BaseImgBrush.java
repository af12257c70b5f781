/*
 * Brush that stamps a bitmap resource, picked by getDrawableId, instead of a circle. The image is
 * decoded in the constructor, and its half width becomes radius. Each stamp is a square of side
 * 2*radius*getScale centred on the point. setColor replaces the bitmap with a tinted copy from
 * BitmapTinter, and stamps default to at least 2 px apart.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldarix.learn_to_draw.utils.BitmapTinter;

import learntodraw.howtodraw.zoo.R;

public abstract class BaseImgBrush extends BaseBrush {
	private static final String TAG = "BaseImgBrush";
	protected Bitmap mBitmap;
	protected Rect srcRect;
	protected RectF dstRect;
	protected int radius;
	protected float dimen_1dp;

	public BaseImgBrush(Context context) {
		super(context);
		// getDrawableId is called during construction, so it must not depend on subclass fields
		// set in the subclass constructor.
		mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				getDrawableId());
		srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		dstRect = new RectF();
		// This field hides BaseBrush's action radius; stamps use image size instead, e.g. a 40 px
		// wide image at scale 0.75 gives a 30 px square.
		radius = mBitmap.getWidth() / 2;
		dimen_1dp = mContext.getResources().getDimension(R.dimen.dimen_1dp); // 1dp转换为像素值
	}

	protected abstract int getDrawableId();

	protected float getScale() {
		return 0.75f;
	}
	
	@Override
	protected void drawCirclePoint(Canvas canvas) {
		drawLinePoint(canvas, getPosPoint(0).getX(), getPosPoint(0).getY());
	}
	
	@Override
	public void drawLinePoint(Canvas canvas, float x, float y) {
		dstRect.set(x - radius * getScale(), y - radius * getScale(), x + radius * getScale(), y
				+ radius * getScale());
		canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
		// Bounds grow by the scaled half size, matching the drawn square.
		updateBoundary(x, y, radius * getScale());
	}

	@Override
	public boolean isDrawCirclePoint() {
		return false;
	}
	
	@Override
	public void setColor(int color) {
		super.setColor(color);
		// Each call tints the already-tinted bitmap returned by the previous call.
		mBitmap = BitmapTinter.tint(mBitmap,color);
	}

	@Override
	protected float getPointDistance() {
		return 2;
	}
}
