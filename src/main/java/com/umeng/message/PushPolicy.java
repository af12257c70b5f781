/*
 * Stores the server's launch and tag policies as ints in the umeng_push preferences file. This is
 * the same file PushRegistration keeps "registered" in.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch and tag policies the server last sent, kept in SharedPreferences.
 */
class PushPolicy {
	private final SharedPreferences prefs;

	private PushPolicy(Context context) {
		this.prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	static PushPolicy getInstance(Context context) {
		return new PushPolicy(context);
	}

	int getLaunchPolicy() {
		// Gives 0 when no policy has been stored; the tag policy works the same way.
		return prefs.getInt("launch_policy", 0);
	}

	void setLaunchPolicy(int policy) {
		prefs.edit().putInt("launch_policy", policy).apply();
	}

	int getTagPolicy() {
		return prefs.getInt("tag_policy", 0);
	}

	void setTagPolicy(int policy) {
		prefs.edit().putInt("tag_policy", policy).apply();
	}
}
