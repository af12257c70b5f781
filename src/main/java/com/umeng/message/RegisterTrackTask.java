package com.umeng.message;

import com.umeng.common.log.Logger;
import com.umeng.message.proguard.PushClient;
import com.umeng.message.proguard.RequestClient;
import com.umeng.message.proguard.StringUtil;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONObject;

/**
 * Sends the registration header. Once the server answers SUCCESS, it marks the device as
 * registered.
 */
class RegisterTrackTask implements Runnable {
	final MessageTracker owner;

	RegisterTrackTask(MessageTracker owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			JSONObject json = this.owner.getHeader();
			Logger.debug(MessageTracker.TAG, (new StringBuilder())
					.append("trackRegister-->request:").append(json.toString()).toString());
			String TestDeviceSign = this.owner.getTestDeviceSign();
			// The TD field is added only when a test-device sign is present.
			if (!StringUtil.isEmpty(TestDeviceSign)) {
				Logger.info(MessageTracker.TAG, (new StringBuilder())
						.append("TestDevice sign =").append(TestDeviceSign).toString());
				json.put("TD", TestDeviceSign);
			}
			PushClient entityCreator = new PushClient(this.owner.context);
			PushResponse pushResponse = entityCreator
					.send(entityCreator.createRequest(json), PushEndpoints.REGISTER);
			if (pushResponse != null
					&& pushResponse.code.equals(PushResponse.responseCode.SUCCESS)) {
				// Any other outcome leaves the registered flag unchanged.
				PushRegistration.setRegistered(this.owner.context, true);
			}
		} catch (RequestClient.RequestException eValues) {
			eValues.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// Cleared in finally, so a failed or thrown attempt never leaves registerSending set.
			MessageTracker.registerSending = false;
		}
	}
}
