package com.umeng.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Clears old downloaded push resources: starting it schedules a ResourceDeleteTask on its
 * resource folder unless one is already pending.
 */
public class UmengDownloadResourceService extends Service {
	static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;
	static volatile ResourceDeleteTask deleteTask;
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public int onStartCommand(Intent intent, int flags, int startId) {
		if (deleteTask == null) {
			deleteTask = new ResourceDeleteTask(new File(getCacheDir(), "umeng_push_resource"),
					System.currentTimeMillis() - MAX_AGE_MS);
			executor.execute(deleteTask);
		}
		return START_NOT_STICKY;
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Deletes the file, or each file under the folder, last modified before time. */
	static void deleteResource(File file, long time) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteResource(child, time);
			}
		} else if (file.lastModified() < time) {
			file.delete();
		}
	}
}
