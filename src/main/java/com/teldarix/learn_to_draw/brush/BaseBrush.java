/*
 * Base for brushes that turn a stream of touch points into stamps on a Canvas. addPoint appends
 * points to the brush's BaseAction and keeps midStart and midEnd as midpoints between consecutive
 * points. drawLine then walks a quadratic Bezier from midStart through the second-to-last point to
 * midEnd. It stamps through drawLinePoint whenever the curve has moved getPointDistance from
 * lastPoint. A point whose x+y is 0 marks the end of a stroke, and each stamp widens the
 * left/top/right/bottom box and, when srcArray is set, marks cells of that grid.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldarix.learn_to_draw.bean.BaseAction;
import com.teldarix.learn_to_draw.bean.Point;

public abstract class BaseBrush {

	protected Point     lastPoint;

	protected BaseAction baseAction;
	protected Paint      mPaint;
	protected Context mContext;
	protected Point midStart;
	protected Point midEnd;
	protected boolean[][] srcArray;
	private float top;
	private float left;
	private float bottom;
	private float right;
	private Point curPoint;
	private Point lastDrawPoint;


	public BaseBrush(Context context) {
		mContext = context;
		// Bounds start inverted (minimums at MAX_VALUE, maximums at -MAX_VALUE) so the first
		// updateBoundary sets them outright.
		top = Integer.MAX_VALUE;
		left = Integer.MAX_VALUE;
		bottom = -Integer.MAX_VALUE;
		right = -Integer.MAX_VALUE;
		// Subclasses may supply a BaseAction here. It runs from this constructor, before any
		// subclass field initializers, and a fresh BaseAction is used if none is set.
		initBaseAction();
		if (baseAction == null)
			baseAction = new BaseAction();
		baseAction.setBrushName(getClass().getName());
		lastPoint = new Point();
		// initPaint is overridable and called from the constructor, so overrides run before the
		// subclass constructor body.
		initPaint();
	}

	private float pythag(float dx, float dy) {
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public boolean addPoint(Point point) {
		// The first point seeds both midpoints and lastPoint, so the first curve starts exactly at
		// it.
		if (baseAction.getPoints().size() == 0) {
			midEnd = point;
			midStart = point;
			lastPoint.setX(point.getX());
			lastPoint.setY(point.getY());
		} else {
			// A point with x+y of 0 is the stroke end; it keeps the last stored point as midEnd
			// instead of averaging with it.
			if (point.getX() + point.getY() != 0) {
				Point previous = (Point) baseAction.getPoints().get(
						baseAction.getPoints().size() - 1);
				//点距离当前点小于 8个像素时，不取点，只取比较远的距离点
				if (distance(previous.getX(), previous.getY(), point.getX(), point.getY()) < 8 && size() > 20) {
					// The closeness filter applies only once more than 20 points are stored;
					// earlier points are kept however close.
					return false;
				}
				midStart = midEnd;
				// midEnd becomes the midpoint of the last stored point and the new one, e.g.
				// (10,10) and (20,30) give (15,20).
				midEnd = midPoint(getPosPointFromEnd(0), point);
			} else {
				midStart = midEnd;
				midEnd = getPosPointFromEnd(0);
			}
		}
		baseAction.getPoints().add(point);
		return true;
	}

	protected float distance(float x1, float y1, float x2, float y2) {
		return pythag(x1 - x2, y1 - y2);
	}

	public void draw(Canvas canvas) {
		// Fewer than two points draw nothing.
		if (canvas == null || size() < 2)
			return;
		// 小于4个点 只绘制终点
		if(size() < 4 && isEnd()) {
			if(isDrawCirclePoint()) {
				drawCirclePoint(canvas);
			}
		} else if (size() != 2) {
			drawLine(canvas);
		}

	}

	protected void drawCirclePoint(Canvas canvas) {
		canvas.drawCircle(getPosPoint(0).getX(), getPosPoint(0).getY(), getRadius(), mPaint);
		left = getPosPoint(0).getX() - getRadius();
		right = getPosPoint(0).getX() + getRadius();
		top = getPosPoint(0).getY() - getRadius();
		bottom = getPosPoint(0).getY() + getRadius();
	}

	protected void drawLine(Canvas canvas) {
		// t advances by 0.1 divided by the chord between the midpoints, about ten samples per
		// pixel; a 50 px chord gives step 0.002 and 500 samples. If the midpoints coincide, the
		// step is infinite and only t = 0 is sampled.
		float step = 0.1F / distance(midStart.getX(),
				midStart.getY(), midEnd.getX(), midEnd.getY());
		for (float t = 0; t < 1; t += step) {
			float startX = getPt(midStart.getX(), getPosPointFromEnd(1).getX(), t);
			float startY = getPt(midStart.getY(), getPosPointFromEnd(1).getY(), t);
			float endX = getPt(getPosPointFromEnd(1).getX(), midEnd.getX(), t);
			float endY = getPt(getPosPointFromEnd(1).getY(), midEnd.getY(), t);
			// Interpolating the two interpolated points again yields the quadratic Bezier point,
			// with the second-to-last point as control.
			float x = getPt(startX, endX, t);
			float y = getPt(startY, endY, t);
			// Stamping by travelled distance keeps stamp spacing independent of how densely t is
			// sampled.
			if(distance(x, y, lastPoint.getX(), lastPoint.getY()) >= getPointDistance()) {
				drawLinePoint(canvas, x, y);
				lastPoint.setX(x);
				lastPoint.setY(y);
			}
		}
	}

	public void drawLinePoint(Canvas canvas, float x, float y) {
		updateBoundary(x, y, getRadius());
		canvas.drawCircle(x, y, getRadius(), mPaint);
		// 在 srcArray 中标记经过的横线和竖线
		if (srcArray != null) {
			// srcArray is indexed [x][y]. A horizontal run through the row and a vertical run
			// through the column, radius long on each side, are marked, forming a cross rather
			// than a disc.
			int col = (int) x;
			int row = (int) y;
			int start = (int) (x - getRadius());
			int end = (int) (getRadius() + x);
			if (start <= 0) {
				start = 0;
			}
			if (end >= srcArray.length) {
				end = srcArray.length;
			}
			for (; start < end; start++) {
				try {
					srcArray[start][row] = true;
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
			int startY = (int) (y - getRadius());
			int endY = (int) (getRadius() + y);
			if (startY <= 0) {
				startY = 0;
			}
			// The second dimension's length comes from srcArray[0]. Starts are clamped at 0 and
			// ends at the array size, and out-of-range writes are caught and skipped.
			int limitY = endY < srcArray[0].length ? endY : srcArray[0].length;
			for (; startY < limitY; startY++) {
				try {
					srcArray[col][startY] = true;
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
		}
	}

	public void setSrcArray(boolean[][] pix) {
		this.srcArray = pix;
	}

	public BaseAction getAction() {
		return baseAction;
	}

	public void setRadius(int radius) {
		baseAction.setRadius(radius);
	}



	public int size() {
		return baseAction.getPoints().size();
	}

	public int getColor() {
		return baseAction.getColor();
	}

	public Point getPosPoint(int index) {
		return (Point) baseAction.getPoints().get(index);
	}

	protected Point getPosPointFromEnd(int offsetEnd) {
		// Offset 0 is the last point and 1 the one before; the list throws if it holds fewer than
		// offset+1 points.
		return (Point) baseAction.getPoints().get(
				baseAction.getPoints().size() - 1 - offsetEnd);
	}

	protected Point midPoint(Point first, Point second) {
		return new Point((first.getX() + second.getX())/2, (first.getY() + second.getY())/2);
	}

	/**
	 * @param start 开始位置
	 * @param end 结束位置
	 * @param scale 取值
	 * @return 结果
	 * */
	protected float getPt(float start, float end, float scale) {
		// Linear interpolation: scale 0 gives start and 1 gives end, e.g. getPt(10, 20, 0.25) =
		// 12.5.
		return start + (end - start) * scale;
	}

	protected float getPointDistance() {
		return 1;
	}

	protected boolean isDrawCirclePoint() {
		return true;
	}

	protected void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
	}

	public void setColor(int color) {
		baseAction.setColor(color);
		if(mPaint != null){
			mPaint.setColor(color);
		}
	}

	public float getRadius() {
		return baseAction.getRadius();
	}

	public boolean isEnd() {
		// Any last point with y = -x, including (0,0), counts as the end marker.
		return getPosPointFromEnd(0).getX() + getPosPointFromEnd(0).getY() == 0;
	}

	public void initByBaseAction(final BaseAction baseAction) {

	}

	protected void initBaseAction() {

	}

	public float getTop() {
		return top;
	}

	public float getLeft() {
		return left;
	}

	public float getBottom() {
		return bottom;
	}

	public float getRight() {
		return right;
	}

	protected void updateBoundary(float x, float y, float radius) {
		// A Point passed in through setCurPoint is overwritten with each stamp position, so its
		// holder sees the latest one.
		if (curPoint != null) {
			curPoint.setX(x);
			curPoint.setY(y);
		}
		// The box only grows; stamping at (50,40) with radius 3 while left is 60 makes left 47.
		left = left < x - radius ? left : x - radius;
		right = right > x + radius ? right : x + radius;
		top = top < y - radius ? top : y - radius;
		bottom = bottom > y + radius ? bottom : y + radius;
	}

	public void setCurPoint(final Point point) {
		curPoint = point;
	}
}
