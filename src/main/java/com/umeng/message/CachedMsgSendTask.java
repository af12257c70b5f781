/*
 * Replays each cached MsgTrack from MsgLogStore through the owner's trackMsgLog.
 * MessageTracker.cacheMsgSending is cleared in finally, so the flag resets even when reading the
 * store or sending throws.
 */
package com.umeng.message;

import com.umeng.common.log.Logger;

import java.util.ArrayList;

class CachedMsgSendTask implements Runnable {
	final MessageTracker owner;

	CachedMsgSendTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ArrayList tracks = MsgLogStore.getInstance(this.owner.context).getMsgTracks();
			for (int index = 0; index < tracks.size(); index++) {
				MsgTrack track = (MsgTrack) tracks.get(index);
				this.owner.trackMsgLog(track.msgId, track.alias, track.source, track.time);
			}
		} catch (Throwable th) {
			th.printStackTrace();
			Logger.info(MessageTracker.TAG, th.toString());
		} finally {
			MessageTracker.cacheMsgSending = false;
		}
	}
}
