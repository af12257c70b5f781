/*
 * Opens a painting for drawing over the lesson, feeds button taps to the DrawView, and saves the
 * painting when the activity pauses. When EXTRA_NAME is given, onCreate reads the serialized
 * MyPainting from files/<name>.painting into the view. On pause, a painting with unsaved changes
 * is written back under its own name, together with a PNG picture of the view.
 */
package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.teldarix.learn_to_draw.bean.MyPainting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import learntodraw.howtodraw.zoo.R;

/**
 * Draws over the lesson on a new painting, or on the saved one named by EXTRA_NAME.
 */
public class DrawActivity extends Activity {
    static final String EXTRA_NAME = "name";
    private DrawView drawView;
    private int[] colors;
    private int colorIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        drawView = (DrawView) findViewById(R.id.draw_view);
        colors = getResources().getIntArray(R.array.brush_colors);
        drawView.color = colors[0];
        // The painting is loaded here, before the view has a size; DrawView.onSizeChanged later
        // replays its actions onto the new ink bitmap.
        String name = getIntent().getStringExtra(EXTRA_NAME);
        if (name != null) {
            try (ObjectInputStream in = new ObjectInputStream(
                    new FileInputStream(new File(getFilesDir(), name + ".painting")))) {
                // If reading fails, the error is only printed and the view keeps its fresh, empty
                // MyPainting.
                drawView.painting = (MyPainting) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void onBrush(View button) {
        drawView.brushName = (String) button.getTag();
    }

    public void onColor(View button) {
        // Cycles through brush_colors. colorIndex starts at 0, so the first tap picks colors[1].
        // With 4 colors the index runs 1, 2, 3, 0.
        colorIndex = (colorIndex + 1) % colors.length;
        drawView.color = colors[colorIndex];
    }

    public void onUndo(View button) {
        drawView.undo();
    }

    public void onNext(View button) {
        drawView.next();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing changed since the last save or load, so neither file is rewritten.
        if (!drawView.canvasState.isDirty()) {
            return;
        }
        String name = drawView.painting.getName();
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(getFilesDir(), name + ".painting")));
             FileOutputStream png = new FileOutputStream(new File(getFilesDir(), name + ".png"))) {
            out.writeObject(drawView.painting);
            // The PNG has the view's full size and holds the lesson ground plus the ink, because
            // draw() runs onDraw.
            Bitmap picture = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            drawView.draw(new Canvas(picture));
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            // Dirty is cleared only after both files were written. If an IOException occurs, it
            // stays true and the next pause tries again.
            drawView.canvasState.setDirty(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
