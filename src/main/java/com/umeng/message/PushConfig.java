/*
 * Reads and writes push settings in the umeng_push_config preferences file: server address,
 * location interval and test device sign. Defaults apply until values are stored.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings, kept in SharedPreferences. Every instance reads the same stored values.
 */
public class PushConfig {
	static final String DEFAULT_SERVER_ADDRESS = "http://127.0.0.1:8099";
	static final int DEFAULT_LOCATION_INTERVAL = 600;
	final SharedPreferences prefs;

	private PushConfig(Context context) {
		this.prefs = context.getSharedPreferences("umeng_push_config", Context.MODE_PRIVATE);
	}

	/**
	 * A new object on each call, but every one reads the same file, so a setServerAddress made
	 * through one instance is seen by all.
	 */
	public static PushConfig getInstance(Context context) {
		return new PushConfig(context);
	}

	public String getServerAddress() {
		return prefs.getString("server_address", DEFAULT_SERVER_ADDRESS);
	}

	public void setServerAddress(String address) {
		prefs.edit().putString("server_address", address).apply();
	}

	/** Seconds between location reports. */
	public int getLocationInterval() {
		// Gives 600 seconds, that is 10 minutes, until a value is stored.
		return prefs.getInt("location_interval", DEFAULT_LOCATION_INTERVAL);
	}

	String getTestDeviceSign() {
		return prefs.getString("test_device_sign", "");
	}
}
