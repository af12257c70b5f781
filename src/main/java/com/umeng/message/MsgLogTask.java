package com.umeng.message;

/**
 * Defers a single trackMsgLog call, using the values captured when the task was built.
 */
class MsgLogTask implements Runnable {
	final String source;
	final long time;
	final MessageTracker owner;
	final String msgId;
	final String alias;

	MsgLogTask(MessageTracker owner, String msgI, String ali, String sou, long t) {
		this.owner = owner;
		this.msgId = msgI;
		this.alias = ali;
		this.source = sou;
		this.time = t;
	}

	public void run() {
		this.owner.trackMsgLog(this.msgId, this.alias, this.source, this.time);
	}
}
