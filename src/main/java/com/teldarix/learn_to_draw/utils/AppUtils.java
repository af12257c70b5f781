/*
 * Static helpers for looking up a package's version, building the rating dialog, downloading a
 * bitmap and checking the debuggable flag. Each one catches its failures and returns a default
 * value instead of throwing.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldarix.learn_to_draw.dialog.PromptDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import learntodraw.howtodraw.zoo.R;

public class AppUtils {
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the lookup throws, for example when no package with that name is installed.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        // Stays an empty string when the lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static PromptDialog createEvaluateDialog(Context context) {
        PromptDialog dialog = new PromptDialog(context);
        // The negative button carries the "like" label and the positive button the "feedback"
        // label; EvaluateDialogListener branches on these button ids.
        dialog.setMessage(R.string.evaluate_app);
        dialog.setNegativeButton(R.string.like);
        dialog.setPositiveButton(R.string.feedback);
        dialog.setOnButtonClickListener(new EvaluateDialogListener(context));

        return dialog;
    }

    /**
     * Opens and reads the connection on the calling thread, so it must not run on the Android main
     * thread. It returns null for a malformed URL, an IOException, or data BitmapFactory cannot
     * decode.
     */
    public static Bitmap downloadBitmap(String url) {
        URL urlBitmap = null;
        try {
            urlBitmap = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (urlBitmap == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            HttpURLConnection conn  = (HttpURLConnection) urlBitmap.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static boolean isDebuggable(Context context) {
        boolean  debuggable  =  false ;
        try  {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; the result is false when the
            // bit is clear or when reading the flags throws.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }  catch  (Exception ignored)  {
        }

        return  debuggable;
    }
}
