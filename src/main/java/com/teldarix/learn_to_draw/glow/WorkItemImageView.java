/*
 * Draws a saved-work thumbnail in three layers: a black rectangle, the picture, and a board image
 * stretched over the whole view. It keeps the measured size the superclass chose and records the
 * width and height spec sizes separately, so each side of the black rectangle is a fraction of one
 * of them. A bitmap from setImageBitmap is scaled into the black rectangle. A drawable's bitmap is
 * drawn at its own size, centred across the view and within the rectangle's vertical span. No
 * alpha is applied to the picture.
 */
package com.teldarix.learn_to_draw.glow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import learntodraw.howtodraw.zoo.R;

public class WorkItemImageView extends ImageView {
    private Bitmap maskBitmap;
    private Rect maskSrcRect;
    private Rect imageSrcRect;
    private Rect viewRect;
    private RectF imageDstRect;
    private Bitmap image;
    private boolean fromBitmap;
    private int viewWidth;
    private int viewHeight;
    private Paint borderPaint;

    public WorkItemImageView(Context context) {
        this(context, null);
    }

    public WorkItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_borad);
        maskSrcRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        if (imageSrcRect == null) imageSrcRect = new Rect();
        imageDstRect = new RectF();
        viewRect = new Rect();
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 黑色底框宽度为控件宽度的 0.817，上下边按控件高度的比例确定
        float borderWidth = viewWidth * 0.817f;
        float borderPaddingLeft = (viewWidth - borderWidth) / 2;
        // For a 200×255 view this gives a width of 163.4, left 18.3, top about 22.0 and bottom
        // about 222.0.
        float borderTop = viewHeight * 0.08627f;
        float borderBottom = viewHeight * 0.87059f;
        imageDstRect.set(borderPaddingLeft, borderTop,
                borderPaddingLeft + borderWidth, borderBottom);
        canvas.drawRect(imageDstRect, borderPaint);

        if (image != null) {
            if (!fromBitmap) {
                // 按原尺寸在底框内居中绘制
                float imageX = (viewWidth - image.getWidth()) / 2f;
                // The image is centred on the midpoint of top and bottom rather than the view
                // height, because the rectangle sits off the vertical centre; with top 22 and
                // bottom 222, a 100 px tall image starts at y 72.
                float imageY = (borderBottom + borderTop - image.getHeight()) / 2f;
                float imageXEnd = imageX + image.getWidth();
                float imageYEnd = imageY + image.getHeight();
                imageDstRect.set(imageX, imageY, imageXEnd, imageYEnd);
            }
            canvas.drawBitmap(image, imageSrcRect, imageDstRect, null);
        }

        canvas.drawBitmap(maskBitmap, maskSrcRect, viewRect, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The sizes are read straight from the specs, so until the first measure both are 0 and
        // every rectangle drawn collapses to zero size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewRect.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        fromBitmap = true;
        image = bm;
        imageSrcRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        fromBitmap = false;
        image = ((BitmapDrawable) drawable).getBitmap();
        imageSrcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
        invalidate();
    }
}
