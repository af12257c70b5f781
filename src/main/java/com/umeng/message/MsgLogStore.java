/*
 * Stores unsent message logs and tracks in the umeng_push_msg_log preferences file, each list as
 * one JSON array string. update rewrites a whole list: it drops the entry with the same id and
 * appends the new one. Readers rebuild MsgLog and MsgTrack objects from the stored fields. The
 * same file also holds the launch time, 0 until set.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps unsent message logs and tracks (as JSON text in SharedPreferences, so they survive a
 * restart) and the last launch time. A log is known by its msgId and action, a track by its msgId.
 */
class MsgLogStore {
	private static final String LOGS = "msg_logs";
	private static final String TRACKS = "msg_tracks";
	/**
	 * Static, so updates from different MsgLogStore objects in this process do not interleave
	 * their read-modify-write of a list.
	 */
	private static final Object lock = new Object();
	private final SharedPreferences prefs;

	private MsgLogStore(Context context) {
		this.prefs = context.getSharedPreferences("umeng_push_msg_log", Context.MODE_PRIVATE);
	}

	/**
	 * Each call makes a new store; they all share the same preferences file and the static lock.
	 */
	static MsgLogStore getInstance(Context context) {
		return new MsgLogStore(context);
	}

	long getLaunchTime() {
		return prefs.getLong("launch_time", 0);
	}

	void setLaunchTime(long time) {
		prefs.edit().putLong("launch_time", time).apply();
	}

	ArrayList<MsgLog> getMsgLogs() throws JSONException {
		JSONArray array = new JSONArray(prefs.getString(LOGS, "[]"));
		ArrayList<MsgLog> logs = new ArrayList<MsgLog>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			logs.add(new MsgLog(o.getString("msgId"), o.getInt("action"), o.getLong("time")));
		}
		return logs;
	}

	ArrayList<MsgTrack> getMsgTracks() throws JSONException {
		JSONArray array = new JSONArray(prefs.getString(TRACKS, "[]"));
		ArrayList<MsgTrack> tracks = new ArrayList<MsgTrack>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			// Alias and source may be missing and come back as null; msgId and time must be
			// present.
			tracks.add(new MsgTrack(o.getString("msgId"), o.optString("alias", null), o.optString("source", null), o.getLong("time")));
		}
		return tracks;
	}

	void addMsgLog(MsgLog log) throws JSONException {
		// A log's id joins msgId and action: msgId "a" with action 3 gives "a/3". Storing it twice
		// leaves one entry, holding the later time.
		update(LOGS, log.msgId + "/" + log.action, new JSONObject().put("msgId", log.msgId)
				.put("action", log.action).put("time", log.time));
	}

	void removeMsgLog(String msgId, int action) throws JSONException {
		update(LOGS, msgId + "/" + action, null);
	}

	void addMsgTrack(MsgTrack track) throws JSONException {
		update(TRACKS, track.msgId, new JSONObject().put("msgId", track.msgId).put("alias", track.alias)
				.put("source", track.source).put("time", track.time));
	}

	void removeMsgTrack(String msgId) throws JSONException {
		update(TRACKS, msgId, null);
	}

	/** Drops the entry with this id from the list, then appends entry unless it is null. */
	private void update(String list, String id, JSONObject entry) throws JSONException {
		synchronized (lock) {
			JSONArray old = new JSONArray(prefs.getString(list, "[]"));
			JSONArray kept = new JSONArray();
			for (int i = 0; i < old.length(); i++) {
				// Every stored entry is compared by its "id" field; the id was added to each entry
				// when it was stored.
				if (!id.equals(old.getJSONObject(i).getString("id"))) {
					kept.put(old.getJSONObject(i));
				}
			}
			if (entry != null) {
				// A replaced entry moves to the end of the list, since it is appended after the
				// kept ones.
				kept.put(entry.put("id", id));
			}
			prefs.edit().putString(list, kept.toString()).apply();
		}
	}
}
