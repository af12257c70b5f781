/*
 * Image brush stamping the maobi drawable at 0.4 of its half width. It stamps every 0.2 px of
 * travel, so stamps overlap heavily into a solid line.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;

import learntodraw.howtodraw.zoo.R;

public class Marker extends BaseImgBrush {

	public Marker(Context context) {
		super(context);
	}

	@Override
	protected int getDrawableId() {
		return R.drawable.maobi;
	}
	
	@Override
	protected float getScale() {
		return 0.4f;
	}

	@Override
	protected float getPointDistance() {
		return 0.2f;
	}

}
