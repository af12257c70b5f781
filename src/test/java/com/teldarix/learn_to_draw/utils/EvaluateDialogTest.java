/*
 * Tests the rating prompt from AppUtils.createEvaluateDialog on a plain Activity. The negative
 * button sets the counter preference to -10000 and opens this package's market page in the
 * configured store app. The positive button mails feedback with a version-tagged subject, or shows
 * a toast when no mail app resolves. Cancelling starts nothing. The counter is read from the
 * shared preferences named after the package, and only the negative button changes it.
 */
package com.teldarix.learn_to_draw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.teldarix.learn_to_draw.AppConfig;
import com.teldarix.learn_to_draw.dialog.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import learntodraw.howtodraw.zoo.R;

@RunWith(RobolectricTestRunner.class)
public class EvaluateDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PromptDialog show() {
        PromptDialog dialog = AppUtils.createEvaluateDialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * Registers an activity for the intent with Robolectric's package manager, so a lookup for the
     * intent finds a handler.
     */
    private void handle(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Reads the same preference the dialog writes, defaulting to 0 when it was never set.
     */
    private int counter() {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getInt("counter", 0);
    }

    @Test
    public void likeStopsThePromptAndOpensTheStore() {
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        market.setPackage(AppConfig.marketPackage);
        // Without this registration the store intent would find no handler.
        handle(market, AppConfig.marketPackage);
        PromptDialog dialog = show();
        dialog.findViewById(R.id.negative).performClick();
        // Pressing the negative button writes -10000 into the counter.
        assertEquals(-10000, counter());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals(AppConfig.marketPackage, started.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackMailsWithSubjectOrSaysNoMailApp() {
        // No mail handler is registered yet, so nothing starts and the not_installed_mailbox toast
        // appears.
        show().findViewById(R.id.positive).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.not_installed_mailbox), ShadowToast.getTextOfLatestToast());

        // The subject takes its version from AppConfig.versionName, so it is set before the dialog
        // builds the mail.
        AppConfig.versionName = AppUtils.getVersionName(activity, activity.getPackageName());
        handle(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@studio.example")), "mail");
        show().findViewById(R.id.positive).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        // The subject is the app label and version in brackets, followed by a colon and a space.
        assertEquals("Feedback(Drawing Lessons 1.0): ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sending feedback leaves the counter untouched.
        assertEquals(0, counter());
    }

    @Test
    public void cancelOpensNothing() {
        PromptDialog dialog = show();
        dialog.cancel();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, counter());
    }
}
