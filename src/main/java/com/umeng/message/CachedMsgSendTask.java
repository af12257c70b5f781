package com.umeng.message;

import com.umeng.common.log.Logger;

import java.util.ArrayList;

/**
 * Replays every stored message track through trackMsgLog.
 */
class CachedMsgSendTask implements Runnable {
	final MessageTracker owner;

	CachedMsgSendTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ArrayList loggs = MsgLogStore.getInstance(this.owner.context).getMsgTracks();
			for (int index = 0; index < loggs.size(); index++) {
				MsgTrack temp = (MsgTrack) loggs.get(index);
				this.owner.trackMsgLog(temp.msgId, temp.alias, temp.source, temp.time);
			}
			return;
		} catch (Throwable th) {
			th.printStackTrace();
			Logger.info(MessageTracker.TAG, th.toString());
		} finally {
			MessageTracker.cacheMsgSending = false;
		}
	}
}
