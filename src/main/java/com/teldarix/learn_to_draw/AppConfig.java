package com.teldarix.learn_to_draw;

public class AppConfig {
    /** The store app that opens this app's page. */
    public static String marketPackage = "com.android.vending";
    /** This app's version name; the start sets it. */
    public static String versionName = "";
}
