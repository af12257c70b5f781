/*
 * Robolectric tests that drive the app's screens end to end. They cover the launcher's push
 * startup, splash animation and three-second handoff; brushing, lesson steps, undo and reopening
 * saved work on the drawing screen; and the rating prompt counted across main-screen starts. Push
 * calls go to a StandInPushServer whose address is put into PushConfig before the launcher starts.
 * The helpers click views by their visible text, feed a five-event horizontal touch stroke, and
 * count pixels of the lesson line colour to measure how much of a lesson is drawn.
 */
package com.teldarix.learn_to_draw;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.message.PushConfig;
import com.umeng.message.PushRegistration;
import com.umeng.message.StandInPushServer;
import com.umeng.message.UmengDownloadResourceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import learntodraw.howtodraw.zoo.R;

/** Starts the app as its host does: the launcher, then the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The launcher must start the resource download service, register over push, run its animation
     * and hand over to MainActivity only once three seconds have passed.
     */
    @Test
    public void launcherStartsPushAndAnimatesThenOpensMainAfterThreeSeconds() throws Exception {
        // Answers with launch and tag policies of zero, the same arguments serve(0, 0) uses in
        // MessageTrackerTest.
        StandInPushServer server = new StandInPushServer(0, 0, 0);
        // Must come before the splash is built, or the launch request would go to the configured
        // address instead of this server.
        PushConfig.getInstance(RuntimeEnvironment.getApplication()).setServerAddress(server.address());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(UmengDownloadResourceService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // Polls every 50 ms for at most 200 rounds, about ten seconds, so the /launch request has
        // arrived before the server stops and registration is checked.
        for (int i = 0; i < 200 && server.received("/launch").isEmpty(); i++) Thread.sleep(50);
        server.stop();
        assertTrue(PushRegistration.isRegistered(splash));
        AnimationDrawable anim = (AnimationDrawable)
                ((ImageView) splash.findViewById(R.id.start_anim)).getDrawable();
        assertTrue(anim.isRunning());
        // No activity may start by 2900 ms, and one must start within the next 200 ms. Together
        // the two checks pin the handoff between 2.9 and 3.1 seconds.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Leaving the screen must also stop the animation, not just finish the activity.
        assertFalse(anim.isRunning());
    }

    /**
     * Clicks the first view whose text matches. If nothing matches, found.get(0) throws, so a
     * renamed label fails the test at once.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Sends down, three moves and up at a fixed y. The x values run min(i, 3) steps of 50 from 20:
     * 20, 70, 120, 170, 170, with event times 0 to 4 ms.
     */
    private static void stroke(DrawView view, float y) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 20 + 50 * Math.min(i, 3), y, 0));
        }
    }

    /**
     * Draws the view into a fresh bitmap and counts pixels exactly equal to svg_line_color.
     * Blended edge pixels do not match, so the count tracks solid line only.
     */
    private static int lessonPixels(View view) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        int n = 0;
        int line = view.getContext().getColor(R.color.svg_line_color);
        for (int x = 0; x < out.getWidth(); x++)
            for (int y = 0; y < out.getHeight(); y++)
                if (out.getPixel(x, y) == line) n++;
        return n;
    }

    /**
     * Each of the six brush labels must change the ink bitmap. Next must add lesson lines, and
     * further presses stop at step 3.
     */
    @Test
    public void everyBrushInksAndNextWidensTheGround() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        DrawView view = (DrawView) activity.findViewById(R.id.draw_view);
        Bitmap ink = view.canvasState.getBitmap();
        float y = 30;
        // y grows by 40 before each stroke, giving rows 70, 110, 150, 190, 230 and 270, so no
        // brush draws over the previous one.
        for (String brush : new String[] {"Pencil", "Crayon", "Marker", "Line", "Glow", "Eraser"}) {
            click(activity, brush);
            // An immutable copy taken before the stroke, so sameAs compares against the earlier
            // ink.
            Bitmap before = ink.copy(Bitmap.Config.ARGB_8888, false);
            stroke(view, y += 40);
            // The brush label is the failure message, so a brush that draws nothing is named.
            assertFalse(brush, ink.sameAs(before));
        }
        int ground = lessonPixels(view);
        click(activity, "Next");
        assertTrue(lessonPixels(view) > ground);
        // After six Next presses in all, the step must read 3.
        for (int i = 0; i < 5; i++) click(activity, "Next");
        assertEquals(3, view.step);
    }

    /**
     * Undo must drop only the last stroke. Pausing saves the work, MainActivity lists it,
     * reopening from that entry restores it, and an undo saved on pause carries into the next
     * opening.
     */
    @Test
    public void undoTakesBackTheLastStrokeAndTheSavedWorkReopens() {
        ActivityController<DrawActivity> draw = Robolectric.buildActivity(DrawActivity.class).setup();
        DrawView view = (DrawView) draw.get().findViewById(R.id.draw_view);
        click(draw.get(), "Line");
        stroke(view, 30);
        // Snapshot after the first stroke only. The undo below must return the canvas to exactly
        // these pixels.
        Bitmap one = view.canvasState.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        click(draw.get(), "Colour");
        stroke(view, 100);
        click(draw.get(), "Undo");
        assertEquals(1, view.painting.size());
        assertTrue(one.sameAs(view.canvasState.getBitmap()));
        // Pausing is what saves the painting, so the canvas must no longer be dirty afterwards.
        draw.pause();
        assertFalse(view.canvasState.isDirty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(lessonPixels(main.findViewById(R.id.lesson)) > 0);
        ViewGroup works = (ViewGroup) main.findViewById(R.id.works);
        // One saved work means one child in the works list.
        assertEquals(1, works.getChildCount());
        works.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Reopens with the intent the works entry started, so it carries whatever names the saved
        // painting.
        ActivityController<DrawActivity> reopen = Robolectric.buildActivity(DrawActivity.class, open).setup();
        DrawView reopened = (DrawView) reopen.get().findViewById(R.id.draw_view);
        assertEquals(1, reopened.painting.size());
        assertTrue(one.sameAs(reopened.canvasState.getBitmap()));
        click(reopen.get(), "Undo");
        // The pause saves the now empty painting, so a third opening with the same intent finds no
        // actions.
        reopen.pause();
        DrawView undone = (DrawView) Robolectric.buildActivity(DrawActivity.class, open).setup()
                .get().findViewById(R.id.draw_view);
        assertEquals(0, undone.painting.size());
        main.findViewById(R.id.lesson).performClick();
        // Tapping the lesson starts a drawing with no name extra, unlike opening a saved work.
        assertNull(shadowOf(main).getNextStartedActivity().getStringExtra(DrawActivity.EXTRA_NAME));
    }

    /**
     * Only the third main-screen start shows the prompt. After the negative button is pressed,
     * three more starts show nothing new, so exactly one dialog is ever shown.
     */
    @Test
    public void thirdStartAsksForRatingAndLikeKeepsItAway() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 3; i++) Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
