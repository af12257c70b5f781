package com.umeng.message.proguard;

import android.util.Base64;

/**
 * Turns raw bytes into Base64 text so they can travel as a JSON string value.
 */
public class ByteEncoder {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
