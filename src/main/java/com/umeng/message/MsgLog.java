package com.umeng.message;

/**
 * A message log waiting to be resent: what was done (action) with a message, and when.
 */
class MsgLog {
	final String msgId;
	final int action;
	final long time;

	MsgLog(String msgId, int action, long time) {
		this.msgId = msgId;
		this.action = action;
		this.time = time;
	}
}
