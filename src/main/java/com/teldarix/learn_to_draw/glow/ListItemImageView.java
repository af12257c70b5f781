/*
 * Draws a square list thumbnail in three layers: a centred black square, the picture, and a mask
 * image stretched over the whole view. onMeasure fixes the side to the width spec size and sizes
 * the mask rectangle, and onDraw relies on both. How the picture is placed depends on which setter
 * supplied it: a bitmap is stretched into the black square, while a drawable's bitmap is drawn at
 * its own pixel size, centred in the view. setBitmapAlpha fades only the picture layer.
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

public class ListItemImageView extends ImageView {
    private Bitmap maskBitmap;
    private Rect maskSrcRect;
    private Rect imageSrcRect;
    private Rect viewRect;
    private RectF imageDstRect;
    private Bitmap image;
    private boolean fromBitmap;
    private int viewSize;

    private Paint borderPaint;
    private Paint imagePaint;
    private int alpha = 255;

    public ListItemImageView(Context context) {
        this(context, null);
    }

    public ListItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.item_mask);
        maskSrcRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        // The check keeps any source rectangle a setter assigned before init ran, instead of
        // replacing it with an empty one.
        if (imageSrcRect == null) imageSrcRect = new Rect();
        imageDstRect = new RectF();
        viewRect = new Rect();
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);

        imagePaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 黑色底框边长为控件宽度的 0.82266，居中
        float borderWidth = viewSize * 0.82266f;
        // With a 300 px side, the square is about 246.8 px wide and starts about 26.6 px in from
        // each edge; the top uses the same formula because the view is square.
        float borderPadding = (viewSize - borderWidth) / 2;
        float top = (viewSize - borderWidth) / 2;
        float bottom = top + borderWidth;
        imageDstRect.set(borderPadding, top, borderPadding + borderWidth, bottom);
        canvas.drawRect(imageDstRect, borderPaint);

        if (image != null) {
            // For a picture from setImageBitmap, imageDstRect still holds the black square set
            // above, so the whole bitmap is scaled into it.
            if (!fromBitmap) {
                // 按原尺寸居中绘制
                float imageX = (viewSize - image.getWidth()) / 2f;
                float imageY = (viewSize - image.getHeight()) / 2f;
                float imageXEnd = imageX + image.getWidth();
                float imageYEnd = imageY + image.getHeight();
                imageDstRect.set(imageX, imageY, imageXEnd, imageYEnd);
            }

            imagePaint.setAlpha(alpha);
            canvas.drawBitmap(image, imageSrcRect, imageDstRect, imagePaint);
        }
        canvas.drawBitmap(maskBitmap, maskSrcRect, viewRect, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width spec is read, and setMeasuredDimension below makes the view square
        // whatever height it was offered.
        viewSize = MeasureSpec.getSize(widthMeasureSpec);
        viewRect.set(0, 0, viewSize, viewSize);
        setMeasuredDimension(viewSize, viewSize);
    }

    /**
     * The value goes to Paint.setAlpha, so 0 to 255 runs from invisible to opaque; it is applied
     * on the next draw.
     */
    public void setBitmapAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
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
        // The drawable must be a BitmapDrawable; any other type fails with ClassCastException.
        image = ((BitmapDrawable) drawable).getBitmap();
        imageSrcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
        invalidate();
    }
}
