package com.umeng.message;

import android.content.Context;

/**
 * Whether the push server has accepted this device's registration, kept in SharedPreferences.
 */
public class PushRegistration {
	public static boolean isRegistered(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("registered", false);
	}

	static void setRegistered(Context context, boolean registered) {
		context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putBoolean("registered", registered).apply();
	}
}
