/*
 * Plain circle brush whose radius is a fixed 1.6 dp resource instead of the action's radius. It
 * stamps every 1 px along the curve and draws no dot for a short stroke that ends early.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import learntodraw.howtodraw.zoo.R;

public class ChuSeXian extends BaseBrush {

	public ChuSeXian(Context context) {
		super(context);
	}

	@Override
	protected void drawLine(Canvas canvas) {
		super.drawLine(canvas);
	}

	@Override
	protected float getPointDistance() {
		return 1.f;
	}

	@Override
	public float getRadius() {
		return mContext.getResources().getDimensionPixelSize(R.dimen.dimen_1_6dp);
	}

	@Override
	protected boolean isDrawCirclePoint() {
		return false;
	}

}
