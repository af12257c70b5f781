/*
 * Reports registration, launch, location and message events to the push server. Each report runs
 * on one shared single-thread executor, so tasks run one at a time in the order they were queued.
 * getHeader builds the common JSON fields: package, device id, app version and OS version. send
 * posts a report through PushClient and counts it sent only on a SUCCESS code. Message logs and
 * tracks that fail are kept in MsgLogStore so they can be sent again later.
 */
package com.umeng.message;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.umeng.common.log.Logger;
import com.umeng.message.proguard.PushClient;
import com.umeng.message.proguard.RequestClient;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports to the push server. The public calls start their task on one background thread; a call
 * whose task is still running (its flag set) does nothing.
 */
public class MessageTracker {
	public static final String TAG = "MessageTracker";
	static volatile boolean registerSending;
	static volatile boolean launchSending;
	static volatile boolean cacheLogSending;
	static volatile boolean cacheMsgSending;
	/**
	 * Static, so every instance shares the one worker thread.
	 */
	static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private static MessageTracker instance;
	final Context context;

	private MessageTracker(Context context) {
		this.context = context;
	}

	/** One tracker per application context. */
	public static synchronized MessageTracker getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the instance; the same one returns the existing
		// tracker.
		if (instance == null || instance.context != app) {
			instance = new MessageTracker(app);
		}
		return instance;
	}

	public synchronized void trackRegister() {
		// The flag is set before the task is queued, so further calls return without queueing
		// while it stays set.
		if (!registerSending) {
			registerSending = true;
			executor.execute(new RegisterTrackTask(this));
		}
	}

	public synchronized void trackLaunch() {
		if (!launchSending) {
			launchSending = true;
			executor.execute(new LaunchPolicyTask(this));
		}
	}

	/**
	 * trackLocation and trackMsg have no flag, so each call queues its own task.
	 */
	public void trackLocation(byte[] locationData) {
		executor.execute(new LocationTrackTask(this, locationData));
	}

	public void trackMsg(String msgId, String alias, String source, long time) {
		executor.execute(new MsgLogTask(this, msgId, alias, source, time));
	}

	public synchronized void sendCachedMsgLog() {
		if (!cacheLogSending) {
			cacheLogSending = true;
			executor.execute(new CachedLogSendTask(this));
		}
	}

	public synchronized void sendCachedMsgTrack() {
		if (!cacheMsgSending) {
			cacheMsgSending = true;
			executor.execute(new CachedMsgSendTask(this));
		}
	}

	JSONObject getHeader() throws JSONException {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		// The header is built on top of the location header, so it holds package and device_id,
		// then app_version and os_version. An unknown package gives an app_version of "".
		return getLocationHeader().put("app_version", version).put("os_version", Build.VERSION.RELEASE);
	}

	JSONObject getLocationHeader() throws JSONException {
		return new JSONObject().put("package", context.getPackageName()).put("device_id",
				Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	String getTestDeviceSign() {
		return PushConfig.getInstance(context).getTestDeviceSign();
	}

	/** Sends one message log; a failed send is kept for CachedLogSendTask, a sent one dropped. */
	void sendMsgLog(String msgId, int action, long time) {
		try {
			JSONObject json = getHeader().put("msg_id", msgId).put("action", action).put("ts", time);
			MsgLogStore store = MsgLogStore.getInstance(context);
			// A sent log removes any stored copy with this id. A failed one is stored, replacing
			// an older entry with the same msgId and action.
			if (send(json, PushEndpoints.MSG_LOG)) {
				store.removeMsgLog(msgId, action);
			} else {
				store.addMsgLog(new MsgLog(msgId, action, time));
			}
		} catch (JSONException e) {
			Logger.info(TAG, e.toString());
		}
	}

	/** Sends one message track; a failed send is kept for CachedMsgSendTask, a sent one dropped. */
	void trackMsgLog(String msgId, String alias, String source, long time) {
		try {
			JSONObject json = getHeader().put("msg_id", msgId).put("alias", alias).put("source", source)
					.put("ts", time);
			MsgLogStore store = MsgLogStore.getInstance(context);
			if (send(json, PushEndpoints.MSG_TRACK)) {
				store.removeMsgTrack(msgId);
			} else {
				store.addMsgTrack(new MsgTrack(msgId, alias, source, time));
			}
		} catch (JSONException e) {
			Logger.info(TAG, e.toString());
		}
	}

	private boolean send(JSONObject json, String endpoint) {
		PushClient client = new PushClient(context);
		try {
			PushResponse response = client.send(client.createRequest(json), endpoint);
			// Success needs both a response and the SUCCESS code. PushClient's null for an
			// unreachable server and a RequestException both count as a failure.
			return response != null && PushResponse.responseCode.SUCCESS.equals(response.code);
		} catch (RequestClient.RequestException e) {
			return false;
		}
	}
}
