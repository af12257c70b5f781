/*
 * When the device is registered, sends the owner's header to the LAUNCH endpoint. On a SUCCESS
 * response it records the current time as the launch time in MsgLogStore and stores any positive
 * launch and tag policy from the response info in PushPolicy. MessageTracker.launchSending is
 * cleared in finally on every outcome.
 */
package com.umeng.message;

import com.umeng.common.log.Logger;
import com.umeng.message.proguard.PushClient;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LaunchPolicyTask implements Runnable {
	final MessageTracker owner;

	LaunchPolicyTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			if (PushRegistration.isRegistered(this.owner.context)) {
				JSONObject header = this.owner.getHeader();
				PushClient client = new PushClient(this.owner.context);
				PushResponse pushResponse = client
						.send(client.createRequest(header), PushEndpoints.LAUNCH);
				if (pushResponse != null
						&& pushResponse.code.equals(PushResponse.responseCode.SUCCESS)) {
					MsgLogStore.getInstance(this.owner.context).setLaunchTime(System.currentTimeMillis());
					// -1 means no value was received; when info is null both stay -1 and neither
					// policy is overwritten.
					int tagPolicy = -1;
					int launchPolicy = -1;
					if (pushResponse.info != null) {
						launchPolicy = pushResponse.info.launchPolicy;
						Logger.info(MessageTracker.TAG, "launch_policy:" + launchPolicy);
					}
					if (pushResponse.info != null) {
						tagPolicy = pushResponse.info.tagPolicy;
						Logger.info(MessageTracker.TAG, "tag_policy:" + tagPolicy);
					}
					// Only positive values are stored, so a zero or negative policy from the
					// server leaves the existing PushPolicy setting in place.
					if (launchPolicy > 0) {
						PushPolicy.getInstance(this.owner.context).setLaunchPolicy(launchPolicy);
					}
					if (tagPolicy > 0) {
						PushPolicy.getInstance(this.owner.context).setTagPolicy(tagPolicy);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.info(MessageTracker.TAG, e.toString());
		} catch (Exception exception) {
			exception.printStackTrace();
			Logger.info(MessageTracker.TAG, exception.toString());
		} finally {
			MessageTracker.launchSending = false;
		}
	}
}
