/*
 * For a registered device, builds the owner's location header and adds the location bytes encoded
 * with ByteEncoder and the configured location interval. It sends the result to the LOCATION_TRACK
 * endpoint; a SUCCESS response is only logged.
 */
package com.umeng.message;

import com.umeng.common.log.Logger;
import com.umeng.message.proguard.ByteEncoder;
import com.umeng.message.proguard.PushClient;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LocationTrackTask implements Runnable {
	final byte[] locationData;
	final MessageTracker owner;

	LocationTrackTask(MessageTracker owner, byte[] locationData) {
		this.owner = owner;
		this.locationData = locationData;
	}

	public void run() {
		try {
			// On an unregistered device nothing is sent and the location data is dropped.
			if (PushRegistration.isRegistered(this.owner.context)) {
				JSONObject json = this.owner.getLocationHeader();
				json.put("location", ByteEncoder.encode(this.locationData));
				// The interval is read from PushConfig when the task runs, not when it was
				// created.
				json.put("interval", PushConfig.getInstance(this.owner.context).getLocationInterval());
				Logger.info(MessageTracker.TAG, json.toString());
				PushClient client = new PushClient(this.owner.context);
				PushResponse pushResponse = client
						.send(client.createRequest(json), PushEndpoints.LOCATION_TRACK);
				if (pushResponse != null
						&& pushResponse.code.equals(PushResponse.responseCode.SUCCESS)) {
					Logger.info(MessageTracker.TAG, "location track success");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
