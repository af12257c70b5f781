/*
 * Checks that UmengDownloadResourceService.deleteResource removes every file under the given root
 * whose last-modified time is before the cutoff, including files in subfolders, and keeps newer
 * files.
 */
package com.umeng.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class UmengDownloadResourceServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void deletesOnlyFilesOlderThanTheCutoff() throws Exception {
		File old = folder.newFile("old");
		File nested = new File(folder.newFolder("sub"), "older");
		assertTrue(nested.createNewFile());
		File fresh = folder.newFile("fresh");
		old.setLastModified(1000000);
		nested.setLastModified(1000000);
		fresh.setLastModified(3000000);
		// The cutoff of 2000000 falls between the old timestamps (1000000) and the fresh one
		// (3000000), so only the fresh file is kept.
		UmengDownloadResourceService.deleteResource(folder.getRoot(), 2000000);
		assertFalse(old.exists());
		assertFalse(nested.exists());
		assertTrue(fresh.exists());
	}
}
