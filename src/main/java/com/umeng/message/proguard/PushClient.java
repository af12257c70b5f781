package com.umeng.message.proguard;

import android.content.Context;

import com.umeng.message.PushConfig;
import com.umeng.message.protobuffer.PushRequest;
import com.umeng.message.protobuffer.PushRequestBuilder;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;

/**
 * Wraps a JSON report in a PushRequest and exchanges it with the push server.
 */
public class PushClient {
	private static final AtomicInteger serialNo = new AtomicInteger();
	private final Context context;

	public PushClient(Context context) {
		this.context = context;
	}

	public PushRequest createRequest(JSONObject json) {
		return new PushRequestBuilder()
				.setEncryption(PushRequest.entityEncodingFormat.JSON)
				.setEntity(ByteString.encodeUtf8(json.toString()))
				.setTimestamp((int) (System.currentTimeMillis() / 1000))
				.setSerialNo(serialNo.incrementAndGet())
				.build();
	}

	/**
	 * Gives null when the server cannot be reached or does not answer; an answer that is not a
	 * PushResponse throws RequestException.
	 */
	public PushResponse send(PushRequest request, String endpoint) {
		byte[] answer;
		try {
			answer = new RequestClient().post(PushConfig.getInstance(context).getServerAddress() + endpoint,
					PushRequest.ADAPTER.encode(request));
		} catch (RequestClient.RequestException e) {
			return null;
		}
		try {
			return PushResponse.ADAPTER.decode(answer);
		} catch (IOException e) {
			throw new RequestClient.RequestException(e);
		}
	}
}
