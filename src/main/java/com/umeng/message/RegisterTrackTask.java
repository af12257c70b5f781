/*
 * Sends the owner's header to the REGISTER endpoint, adding a TD field when a test device sign is
 * present. On a SUCCESS response it marks the device registered in PushRegistration.
 * MessageTracker.registerSending is cleared in finally on every outcome.
 */
package com.umeng.message;

import com.umeng.common.log.Logger;
import com.umeng.message.proguard.PushClient;
import com.umeng.message.proguard.RequestClient;
import com.umeng.message.proguard.StringUtil;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONObject;

class RegisterTrackTask implements Runnable {
	final MessageTracker owner;

	RegisterTrackTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			JSONObject json = this.owner.getHeader();
			Logger.debug(MessageTracker.TAG, "trackRegister-->request:" + json);
			String testDeviceSign = this.owner.getTestDeviceSign();
			// A sign that StringUtil.isEmpty reports as empty leaves TD out of the request
			// entirely.
			if (!StringUtil.isEmpty(testDeviceSign)) {
				Logger.info(MessageTracker.TAG, "TestDevice sign =" + testDeviceSign);
				json.put("TD", testDeviceSign);
			}
			PushClient client = new PushClient(this.owner.context);
			PushResponse pushResponse = client
					.send(client.createRequest(json), PushEndpoints.REGISTER);
			if (pushResponse != null
					&& pushResponse.code.equals(PushResponse.responseCode.SUCCESS)) {
				// A failed or null response leaves the registered state untouched rather than
				// setting it to false.
				PushRegistration.setRegistered(this.owner.context, true);
			}
		} catch (RequestClient.RequestException e) {
			e.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			MessageTracker.registerSending = false;
		}
	}
}
