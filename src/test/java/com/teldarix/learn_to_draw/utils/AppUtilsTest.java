/*
 * Tests AppUtils: version name and code for the app's own package, with an empty name and zero
 * code for a package that is not installed; the debuggable flag read from ApplicationInfo; and
 * downloadBitmap served by a local JDK HTTP server, giving null for a malformed URL.
 */
package com.teldarix.learn_to_draw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void versionLookupsFallBackForUnknownPackage() {
        // The test app reports version name 1.0 and code 1.
        assertEquals("1.0", AppUtils.getVersionName(context, context.getPackageName()));
        assertEquals(1, AppUtils.getVersionCode(context, context.getPackageName()));
        assertEquals("", AppUtils.getVersionName(context, "no.such.app"));
        assertEquals(0, AppUtils.getVersionCode(context, "no.such.app"));
    }

    @Test
    public void isDebuggableReadsTheFlag() {
        ApplicationInfo info = context.getApplicationInfo();
        // Flips the flag on the context's own ApplicationInfo, so each check sees the current flag
        // rather than a cached answer.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(AppUtils.isDebuggable(context));
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(AppUtils.isDebuggable(context));
    }

    @Test
    public void downloadBitmapFetchesOrGivesNull() throws Exception {
        // A 7×5 size, so swapped width and height would fail the test.
        Bitmap source = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Sends the exact length before the body, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Bitmap bitmap = AppUtils.downloadBitmap(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            assertEquals(7, bitmap.getWidth());
            assertEquals(5, bitmap.getHeight());
        } finally {
            // In finally, so a failed assert does not leave the server running.
            server.stop(0);
        }
        // A malformed URL yields null instead of an exception.
        assertNull(AppUtils.downloadBitmap("not a url"));
    }
}
