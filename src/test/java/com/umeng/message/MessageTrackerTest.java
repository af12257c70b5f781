/*
 * Runs the push message tasks against a StandInPushServer and checks what they send and store.
 * Registration marks the app registered only when a server answers, the launch task records the
 * launch time and keeps only policies above zero, and the location task sends Base64 bytes with
 * the default interval. Log and track entries that fail to send are cached, then resent and
 * removed. serve points PushConfig at a new server with the given launch and tag policies, and
 * each test's server is stopped afterwards.
 */
package com.umeng.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageTrackerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * A singleton, so every test works with the same tracker.
	 */
	private final MessageTracker tracker = MessageTracker.getInstance(context);
	private StandInPushServer server;

	private StandInPushServer serve(int launchPolicy, int tagPolicy) throws Exception {
		server = new StandInPushServer(0, launchPolicy, tagPolicy);
		PushConfig.getInstance(context).setServerAddress(server.address());
		return server;
	}

	/**
	 * Parses the first body received at the endpoint as JSON, and fails if nothing arrived.
	 */
	private JSONObject sent(String endpoint) throws Exception {
		return new JSONObject(server.received(endpoint).get(0));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void registerMarksRegisteredOnSuccessOnly() throws Exception {
		// Starts a server and stops it at once, so its address refuses connections.
		serve(0, 0).stop(); // nothing answers
		// Called with run, so the task finishes on the test thread before the checks.
		new RegisterTrackTask(tracker).run();
		assertFalse(PushRegistration.isRegistered(context));
		serve(0, 0);
		new RegisterTrackTask(tracker).run();
		assertTrue(PushRegistration.isRegistered(context));
		assertEquals(context.getPackageName(), sent(PushEndpoints.REGISTER).getString("package"));
	}

	@Test
	public void launchStoresTimeAndPoliciesAboveZero() throws Exception {
		PushRegistration.setRegistered(context, true);
		// Preset to 5, so a zero tag policy from the server must leave it at 5.
		PushPolicy.getInstance(context).setTagPolicy(5);
		serve(3, 0);
		long before = System.currentTimeMillis();
		new LaunchPolicyTask(tracker).run();
		assertTrue(MsgLogStore.getInstance(context).getLaunchTime() >= before);
		assertEquals(3, PushPolicy.getInstance(context).getLaunchPolicy());
		assertEquals(5, PushPolicy.getInstance(context).getTagPolicy());
	}

	@Test
	public void locationSendsEncodedBytesAndInterval() throws Exception {
		PushRegistration.setRegistered(context, true);
		serve(0, 0);
		new LocationTrackTask(tracker, new byte[] {1, 2, 3}).run();
		// Bytes 1, 2, 3 are 24 bits, split into the Base64 digits 0, 16, 8 and 3, which read AQID.
		assertEquals("AQID", sent(PushEndpoints.LOCATION_TRACK).getString("location"));
		assertEquals(PushConfig.DEFAULT_LOCATION_INTERVAL, sent(PushEndpoints.LOCATION_TRACK).getInt("interval"));
	}

	@Test
	public void failedLogAndTrackAreCachedThenResentAndDropped() throws Exception {
		serve(0, 0).stop(); // nothing answers
		// Both sends fail with no server answering, so each entry is kept in MsgLogStore.
		tracker.sendMsgLog("m1", 1, 10L);
		tracker.trackMsgLog("m2", "alias", "source", 20L);
		MsgLogStore store = MsgLogStore.getInstance(context);
		assertEquals("m1", store.getMsgLogs().get(0).msgId);
		assertEquals("alias", store.getMsgTracks().get(0).alias);
		serve(0, 0);
		tracker.sendCachedMsgLog();
		tracker.sendCachedMsgTrack();
		// Submits an empty task after the resends and waits up to 30 seconds for it, as a barrier
		// before the store is checked.
		MessageTracker.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
		assertTrue(store.getMsgLogs().isEmpty());
		assertTrue(store.getMsgTracks().isEmpty());
		// The action value 1 is the one passed to sendMsgLog above.
		assertEquals(1, sent(PushEndpoints.MSG_LOG).getInt("action"));
		assertEquals("source", sent(PushEndpoints.MSG_TRACK).getString("source"));
	}
}
