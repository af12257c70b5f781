/*
 * Brush that erases by painting the background back. For each point past the start, it draws a
 * circle at the latest point and a thick round-capped line from the previous point. mPaint's color
 * or shader decides what shows through: the flat canvas color, a given bitmap over that color, or
 * a picture redrawn from the first step+1 outline strokes. Radius is 16 dp divided by radiusScale,
 * which starts at 0, so setRadiusScale is needed for a finite radius.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.teldarix.learn_to_draw.b.PathContour;
import com.teldarix.learn_to_draw.b.PathStroke;

import java.util.List;

import learntodraw.howtodraw.zoo.R;

public class Eraser extends BaseBrush {

	private float radiusScale;

	public Eraser(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null || size() < 2)
			return;
		// 小于4个点 只绘制终点
		if(size() < 4 && isEnd()) {
			if(isDrawCirclePoint()) {
				mPaint.setStrokeWidth(0);
				canvas.drawCircle(getPosPoint(0).getX(), getPosPoint(0).getY(), getRadius(), mPaint);
				updateBoundary(getPosPointFromEnd(0).getX(), getPosPointFromEnd(0).getY(), getRadius());
			}
		} else if (!isEnd()) {
			mPaint.setStrokeWidth(0);
			canvas.drawCircle(getPosPointFromEnd(0).getX(), getPosPointFromEnd(0).getY(), getRadius(), mPaint);
			drawLine(canvas);
		}
	}

	// 在最后两个点之间画直线
	@Override
	protected void drawLine(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getPosPointFromEnd(1).getX(), getPosPointFromEnd(1).getY());
		path.lineTo(getPosPointFromEnd(0).getX(), getPosPointFromEnd(0).getY());
		// A stroke width of 2r with round caps makes the segment as wide as the end circles.
		// Canvas.drawLine ignores Style, so FILL does not prevent the stroke.
		mPaint.setStrokeWidth(getRadius() * 2);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawLine(getPosPointFromEnd(1).getX(), getPosPointFromEnd(1).getY(),
				getPosPointFromEnd(0).getX(), getPosPointFromEnd(0).getY(), mPaint);
		// Both endpoints widen the bounds by the radius.
		updateBoundary(getPosPointFromEnd(1).getX(), getPosPointFromEnd(1).getY(), getRadius());
		updateBoundary(getPosPointFromEnd(0).getX(), getPosPointFromEnd(0).getY(), getRadius());
	}

	@Override
	protected void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected boolean isDrawCirclePoint() {
		return false;
	}

	// 纯色背景 设置背景时 给默认的 resId
	public void setBackground() {
		// Clears any effect only by color; a shader set earlier stays on mPaint.
		mPaint.setColor(mContext.getResources().getColor(
				R.color.canvas_color));
	}

	// 背景图 透明处擦除颜色函数
	public void setBackground(Bitmap bitmap) {
		// Composites the bitmap over the canvas color into a same-size ARGB copy, so transparent
		// image pixels erase to the canvas color.
		Bitmap pic = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(pic);
		canvas.drawColor(mContext.getResources().getColor(R.color.canvas_color));
		canvas.drawBitmap(bitmap, 0, 0, null);
		// CLAMP extends the edge pixels beyond the bitmap. With no paint or canvas transform, each
		// erased pixel shows the picture pixel at the same position.
		BitmapShader shader = new BitmapShader(pic, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		mPaint.setShader(shader);
	}

	// 用前 step + 1 条路径画出擦除用的背景
	public void setBackground(List strokes, int step, int width,
			int height) {
		// Draws strokes 0..step inclusive, so strokes must hold at least step+1
		// PathStroke items.
		Bitmap pic = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		drawBackground(mContext, new Canvas(pic), strokes, step);
		BitmapShader shader = new BitmapShader(pic, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		mPaint.setShader(shader);
	}

	// 画出擦除用的背景：画布颜色和前 step + 1 条路径；绘画界面的底图也用它
	public static void drawBackground(Context context, Canvas canvas, List strokes, int step) {
		// The shader and the drawing screen share this routine, so both show the same background.
		canvas.drawColor(context.getResources().getColor(R.color.canvas_color));
		Paint linePaint = new Paint();
		linePaint.setColor(context.getResources().getColor(R.color.svg_line_color));
		// Outlines are drawn 3 dp wide with round joins as unfilled strokes.
		linePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		// Covers index 0..step, e.g. step 2 draws strokes 0, 1 and 2; a negative step draws only
		// the background color.
		for (int index = 0; index < step + 1; index++) {
			PathStroke ps = (PathStroke) strokes.get(index);
			for (int i = 0; i < ps.contourCount(); i++) {
				PathContour pc = ps.getContour(i);
				canvas.drawPath(pc.path, linePaint);
			}
		}
	}

	public void setRadiusScale(float scale) {
		this.radiusScale = scale;
	}

	@Override
	public void setColor(int color) {
		// 橡皮擦，不需要设置颜色
	}

	@Override
	public float getRadius() {
		return mContext.getResources().getDimension(R.dimen.dimen_16dp) / radiusScale;
	}

}
