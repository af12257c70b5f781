package com.umeng.message;

import com.umeng.common.log.Logger;

import java.util.ArrayList;

/**
 * Resends every stored message log through sendMsgLog, one entry at a time.
 */
class CachedLogSendTask implements Runnable {
	final MessageTracker owner;

	CachedLogSendTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ArrayList loggs = MsgLogStore.getInstance(this.owner.context).getMsgLogs();
			int index;
			for (index = 0; index < loggs.size(); index++) {
				MsgLog temp = (MsgLog) loggs.get(index);
				this.owner.sendMsgLog(temp.msgId, temp.action, temp.time);
			}
			return;
		} catch (Throwable th) {
			th.printStackTrace();
			Logger.info(MessageTracker.TAG, th.toString());
		} finally {
			Logger.info(MessageTracker.TAG, "sendCachedMsgLog finished, clear cacheLogSending flag");
			MessageTracker.cacheLogSending = false;
		}
	}
}
