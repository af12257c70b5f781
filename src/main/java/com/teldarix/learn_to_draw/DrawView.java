/*
 * Shows a lesson outline recorded from lesson.svg at the view's size, with the user's ink kept in
 * CanvasState's bitmap drawn on top. Touches build one brush per stroke; finished strokes are
 * stored as actions in the MyPainting. replay rebuilds the ink from those actions after a resize
 * or an undo. Only strokes up to the current step are drawn as ground, and next() advances the
 * step.
 */
package com.teldarix.learn_to_draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.teldarix.learn_to_draw.b.PathStroke;
import com.teldarix.learn_to_draw.b.RecordingSession;
import com.teldarix.learn_to_draw.bean.BaseAction;
import com.teldarix.learn_to_draw.bean.CanvasState;
import com.teldarix.learn_to_draw.bean.MyPainting;
import com.teldarix.learn_to_draw.bean.Point;
import com.teldarix.learn_to_draw.brush.BaseBrush;
import com.teldarix.learn_to_draw.brush.Eraser;
import com.teldarix.learn_to_draw.brush.Pencil;
import com.teldarix.learn_to_draw.utils.BrushFactory;

import java.util.List;

/**
 * The drawing surface: the lesson ground (strokes 0..step) under the ink, the CanvasState bitmap.
 */
public class DrawView extends View {
    final CanvasState canvasState = new CanvasState();
    MyPainting painting = new MyPainting();
    String brushName = Pencil.class.getName();
    int color = Color.BLACK;
    /**
     * Index of the last lesson stroke shown as ground. It starts at 0 and only next() raises it.
     */
    int step;
    private List<PathStroke> strokes;
    private Canvas inkCanvas;
    private BaseBrush brush;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records the lesson outline at the given size, one PathStroke per step. */
    static List<PathStroke> recordLesson(Context context, int width, int height) {
        try {
            return new RecordingSession(width, height).record(
                    SVG.getFromAsset(context.getAssets(), "lesson.svg"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvasState.setBitmap(bitmap);
        canvasState.setWidth(w);
        canvasState.setHeight(h);
        inkCanvas = new Canvas(bitmap);
        // The lesson is recorded again at each new size so its strokes match the bitmap. The
        // replay then redraws the stored actions onto the new, empty ink canvas.
        strokes = recordLesson(getContext(), w, h);
        replay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // strokes stays null until the first onSizeChanged, so nothing is drawn before the view is
        // sized.
        if (strokes == null) {
            return;
        }
        Eraser.drawBackground(getContext(), canvas, strokes, step);
        canvas.drawBitmap(canvasState.getBitmap(), 0, 0, null);
    }

    private BaseBrush createBrush(String className, int brushColor) {
        BaseBrush created = BrushFactory.createBrush(getContext(), className);
        // An eraser gets no color. Instead it gets radius scale 1 and the lesson strokes up to the
        // current step, plus the canvas size.
        if (created instanceof Eraser) {
            ((Eraser) created).setRadiusScale(1);
            ((Eraser) created).setBackground(strokes, step, canvasState.getWidth(),
                    canvasState.getHeight());
        } else {
            created.setColor(brushColor);
        }
        return created;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh brush is made on each touch down, so a change of brush, color or step
                // applies from the next stroke.
                brush = createBrush(brushName, color);
                brush.addPoint(new Point(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                brush.addPoint(new Point(event.getX(), event.getY()));
                brush.draw(inkCanvas);
                break;
            case MotionEvent.ACTION_UP:
                brush.addPoint(new Point(0, 0));
                brush.draw(inkCanvas);
                // Only a finished stroke becomes an action. Move events draw live onto the ink
                // bitmap but are stored only through the brush's action.
                painting.addAction(brush.getAction());
                canvasState.setDirty(true);
                break;
        }
        invalidate();
        return true;
    }

    /** Clears the ink and draws every action of the painting again. */
    void replay() {
        // Clearing first matters, because the replay draws every action from scratch and would
        // otherwise paint over the old ink.
        inkCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < painting.size(); i++) {
            BaseAction action = painting.getAction(i);
            BaseBrush again = createBrush(action.getBrushName(), action.getColor());
            again.setRadius(action.getRadius());
            for (Object point : action.getPoints()) {
                again.addPoint((Point) point);
                again.draw(inkCanvas);
            }
        }
        invalidate();
    }

    void undo() {
        if (painting.size() > 0) {
            canvasState.setDirty(true);
        }
        // Passes the index of the second-to-last action (with 5 actions it passes 3) and then
        // rebuilds the ink. The painting is marked dirty only if it held actions.
        painting.removeActionAfterPos(painting.size() - 2);
        replay();
    }

    void next() {
        // The step stops at the last stroke: with 5 strokes it goes 0, 1, 2, 3, 4 and then stays
        // at 4.
        if (step < strokes.size() - 1) {
            step++;
        }
        invalidate();
    }
}
