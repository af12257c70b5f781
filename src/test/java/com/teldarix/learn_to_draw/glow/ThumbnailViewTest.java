/*
 * Renders ListItemImageView and WorkItemImageView at a fixed 100×100 and samples pixels to check
 * their layering: a black backdrop, the image in the middle and a coloured frame at the edge. The
 * frame is drawn even with no image, the list item honours the image alpha, and an android:src
 * from layout attributes is drawn at its own size rather than filling the view.
 */
package com.teldarix.learn_to_draw.glow;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import learntodraw.howtodraw.zoo.R;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A 20×20 solid red image, so any red in the output comes from the image.
     */
    private Bitmap render(ImageView view) {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageDrawable(new BitmapDrawable(context.getResources(), red));
        return draw(view);
    }

    private Bitmap draw(ImageView view) {
        // EXACTLY 100 on both axes fixes the size before layout and draw, so the sample
        // coordinates stay valid.
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void listItemDrawsBackdropImageAndFrame() {
        Bitmap out = render(new ListItemImageView(context));
        assertEquals(Color.RED, out.getPixel(50, 50));
        // (15,15) is inside the frame but outside the image, so it shows the backdrop.
        assertEquals(Color.BLACK, out.getPixel(15, 15));
        // The corner pixel must be the list item's frame colour.
        assertEquals(0xFFFFB74D, out.getPixel(1, 1));
    }

    @Test
    public void workItemDrawsBackdropImageAndFrame() {
        Bitmap out = render(new WorkItemImageView(context));
        assertEquals(Color.RED, out.getPixel(50, 48));
        assertEquals(Color.BLACK, out.getPixel(15, 15));
        // The work item's frame is checked the same way, with its own colour.
        assertEquals(0xFF795548, out.getPixel(1, 1));
    }

    @Test
    public void workItemDrawsFrameBeforeAnyImage() {
        // With no drawable set, the backdrop and frame must still be drawn.
        Bitmap out = draw(new WorkItemImageView(context));
        assertEquals(Color.BLACK, out.getPixel(15, 15));
        assertEquals(0xFF795548, out.getPixel(1, 1));
    }

    @Test
    public void listItemDrawsImageWithItsAlpha() {
        ListItemImageView view = new ListItemImageView(context);
        // With alpha 0 the image is invisible, so the centre shows the black backdrop.
        view.setBitmapAlpha(0);
        assertEquals(Color.BLACK, render(view).getPixel(50, 50));
    }

    @Test
    public void imageSourceFromLayoutIsDrawnAtItsOwnSize() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/labi").build();
        // Reference colour taken from the decoded drawable at (20,20), compared with the view's
        // centre sample.
        int colour = BitmapFactory.decodeResource(context.getResources(), R.drawable.labi).getPixel(20, 20);
        for (ImageView view : new ImageView[] {new ListItemImageView(context, attrs), new WorkItemImageView(context, attrs)}) {
            Bitmap out = draw(view);
            assertEquals(colour, out.getPixel(50, 48));
            // Black at (50,20) means the image does not reach that high, so it was not stretched
            // over the view.
            assertEquals(Color.BLACK, out.getPixel(50, 20));
        }
    }
}
