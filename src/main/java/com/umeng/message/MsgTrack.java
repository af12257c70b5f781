package com.umeng.message;

/**
 * A message track waiting to be resent.
 */
class MsgTrack {
	final String msgId;
	final String alias;
	final String source;
	final long time;

	MsgTrack(String msgId, String alias, String source, long time) {
		this.msgId = msgId;
		this.alias = alias;
		this.source = source;
		this.time = time;
	}
}
