/*
 * Glow brush: a white core 1 dp in radius, a colored border ring, and a radial halo 10 dp in
 * radius in the stroke color. The halo and border paints use DST_OVER, so they land behind pixels
 * already on the canvas and the white core stays on top.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import learntodraw.howtodraw.zoo.R;

public class Fluorescence extends BaseBrush {

	private Paint shaderPaint;
	private Paint borderPaint;
	private int haloStep = 0;
	private float radius;
	private float haloRadius;

	public Fluorescence(Context context) {
		super(context);
		radius = mContext.getResources().getDimension(R.dimen.dimen_1dp);
		haloRadius = mContext.getResources().getDimension(R.dimen.dimen_10dp);
	}

	@Override
	protected void drawCirclePoint(Canvas canvas) {
		float x = getPosPoint(0).getX();
		float y = getPosPoint(0).getY();
		// Halo at alpha 0x66 from the center to 20% of haloRadius, then fading to transparent at the
		// edge. The mask keeps only the color's RGB.
		shaderPaint.setShader(new RadialGradient(x, y, haloRadius, new int[]{
				0x66000000 | getColor() & 0xFFFFFF,
				0x66000000 | getColor() & 0xFFFFFF,
				0x00000000 | getColor() & 0xFFFFFF}, new float[]{0.0f, 0.2f, 1.0f}, Shader.TileMode.CLAMP));
		// Three passes of the translucent halo stack its alpha.
		for (int i = 0; i < 3; i++) {
			canvas.drawCircle(x, y, haloRadius, shaderPaint);
		}
		canvas.drawCircle(x, y, radius, mPaint);
		// Bounds use the halo radius, the widest shape drawn.
		updateBoundary(x, y, haloRadius);
	}

	@Override
	public void drawLinePoint(Canvas canvas, float x, float y) {
		// haloStep cycles 0..6, so the halo is repainted only on every seventh stamp.
		if(haloStep == 0) {
			shaderPaint.setShader(new RadialGradient(x, y, haloRadius, new int[]{
					0x66000000 | getColor() & 0xFFFFFF,
					0x66000000 | getColor() & 0xFFFFFF,
					0x00000000 | getColor() & 0xFFFFFF}, new float[]{0.0f, 0.2f, 1.0f}, Shader.TileMode.CLAMP));
			canvas.drawCircle(x, y, haloRadius, shaderPaint);
		}
		// The border ring is 1 px wider than the core and goes behind it.
		canvas.drawCircle(x, y, radius + 1, borderPaint);
		canvas.drawCircle(x, y, radius, mPaint);
		// After stamps with haloStep 0 through 6, the eighth stamp draws the halo again.
		haloStep = (haloStep > 5) ? 0 : haloStep + 1;
		updateBoundary(x, y, haloRadius);
	}

	@Override
	protected void initPaint() {
		super.initPaint();
		mPaint.setStyle(Paint.Style.FILL);
		// The core stays opaque white whatever color is chosen.
		mPaint.setColor(0xFFFFFFFF);
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true); 
		borderPaint.setStrokeJoin(Paint.Join.ROUND);
		borderPaint.setDither(true); 
		shaderPaint = new Paint();
		shaderPaint.setStyle(Paint.Style.FILL);
		shaderPaint.setColor(0xFFFF0000);
		shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		// DST_OVER puts the halo and border under existing pixels.
		borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
	}
	
	@Override
	protected boolean isDrawCirclePoint() {
		return false;
	}
	
	@Override
	public void setColor(int color) {
		// Skips super.setColor, so mPaint keeps its white core and only the action and border get
		// the color.
		super.getAction().setColor(color);
		borderPaint.setColor(getColor());
	}

}
