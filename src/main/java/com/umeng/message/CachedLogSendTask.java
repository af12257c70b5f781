/*
 * Replays every cached message log from MsgLogStore through the owner's sendMsgLog. It then clears
 * MessageTracker.cacheLogSending whether the replay finished or threw.
 */
package com.umeng.message;

import com.umeng.common.log.Logger;

import java.util.ArrayList;

class CachedLogSendTask implements Runnable {
	final MessageTracker owner;

	CachedLogSendTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ArrayList logs = MsgLogStore.getInstance(this.owner.context).getMsgLogs();
			for (int index = 0; index < logs.size(); index++) {
				MsgLog log = (MsgLog) logs.get(index);
				this.owner.sendMsgLog(log.msgId, log.action, log.time);
			}
		} catch (Throwable th) {
			th.printStackTrace();
			Logger.info(MessageTracker.TAG, th.toString());
		} finally {
			Logger.info(MessageTracker.TAG, "sendCachedMsgLog finished, clear cacheLogSending flag");
			// Cleared in finally so that an exception part-way through the list still resets the
			// flag.
			MessageTracker.cacheLogSending = false;
		}
	}
}
