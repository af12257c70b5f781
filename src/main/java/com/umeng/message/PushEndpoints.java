package com.umeng.message;

/**
 * Paths on the push server, appended to PushConfig's server address.
 */
final class PushEndpoints {
	static final String REGISTER = "/register";
	static final String LAUNCH = "/launch";
	static final String LOCATION_TRACK = "/location_track";
	static final String MSG_LOG = "/msg_log";
	static final String MSG_TRACK = "/msg_track";
}
