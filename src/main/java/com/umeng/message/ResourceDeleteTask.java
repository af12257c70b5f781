/*
 * Runs UmengDownloadResourceService.deleteResource for one file and time, then clears the
 * service's static deleteTask field.
 */
package com.umeng.message;

import java.io.File;

final class ResourceDeleteTask implements Runnable {
	final File file;
	final long time;

	ResourceDeleteTask(File file, long time) {
		this.file = file;
		this.time = time;
	}

	public void run() {
		UmengDownloadResourceService.deleteResource(this.file, this.time);
		UmengDownloadResourceService.deleteTask = null;
	}
}
