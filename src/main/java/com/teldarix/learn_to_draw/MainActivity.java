/*
 * Lists the lesson and the saved works, and opens DrawActivity for either. onCreate renders the
 * whole lesson outline into a 300-pixel square thumbnail. It also counts launches in preferences.
 * onResume rebuilds the works list from the PNG files in the files directory, so pictures saved by
 * DrawActivity's onPause show up on return.
 */
package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldarix.learn_to_draw.b.PathStroke;
import com.teldarix.learn_to_draw.brush.Eraser;
import com.teldarix.learn_to_draw.glow.ListItemImageView;
import com.teldarix.learn_to_draw.glow.WorkItemImageView;
import com.teldarix.learn_to_draw.utils.AppUtils;
import com.teldarix.learn_to_draw.utils.PreferencesUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import learntodraw.howtodraw.zoo.R;

/**
 * The lesson thumbnail and the saved works, newest first.
 */
public class MainActivity extends Activity {
    private static final int THUMBNAIL_SIZE = 300;
    private LinearLayout works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        works = (LinearLayout) findViewById(R.id.works);

        List<PathStroke> strokes = DrawView.recordLesson(this, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        Bitmap outline = Bitmap.createBitmap(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Bitmap.Config.ARGB_8888);
        // Passing the last stroke index draws every lesson stroke, so the thumbnail shows the
        // finished outline.
        Eraser.drawBackground(this, new Canvas(outline), strokes, strokes.size() - 1);
        ListItemImageView lesson = (ListItemImageView) findViewById(R.id.lesson);
        lesson.setImageBitmap(outline);
        lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DrawActivity.class));
            }
        });

        // The counter rises by one on every onCreate. The rating dialog appears only on the third
        // one; the fourth and later do not reach it.
        int counter = PreferencesUtils.getInt(this, "counter", 0) + 1;
        PreferencesUtils.putInt(this, "counter", counter);
        if (counter == 3) {
            AppUtils.createEvaluateDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared first, since onResume runs on each return and would otherwise add
        // every work again.
        works.removeAllViews();
        File[] pictures = getFilesDir().listFiles((dir, fileName) -> fileName.endsWith(".png"));
        // The comparison is reversed (b before a), so the newest file comes first. A work modified
        // at time 200 comes before one modified at time 100.
        Arrays.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File picture : pictures) {
            // The extension is removed, so DrawActivity loads <name>.painting, the file saved next
            // to the PNG.
            final String name = picture.getName().replace(".png", "");
            WorkItemImageView work = new WorkItemImageView(this);
            work.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
            work.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, DrawActivity.class)
                            .putExtra(DrawActivity.EXTRA_NAME, name));
                }
            });
            // Each work is as tall as the screen is wide.
            works.addView(work, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().widthPixels));
        }
    }
}
