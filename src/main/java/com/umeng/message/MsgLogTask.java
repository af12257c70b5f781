/*
 * Holds one message track event (id, alias, source, time), so that the owner's trackMsgLog call
 * for it runs when the task is executed.
 */
package com.umeng.message;

class MsgLogTask implements Runnable {
	final String source;
	final long time;
	final MessageTracker owner;
	final String msgId;
	final String alias;

	MsgLogTask(MessageTracker owner, String msgId, String alias, String source, long time) {
		this.owner = owner;
		this.msgId = msgId;
		this.alias = alias;
		this.source = source;
		this.time = time;
	}

	public void run() {
		this.owner.trackMsgLog(this.msgId, this.alias, this.source, this.time);
	}
}
