/*
 * Sends a byte array as an HTTP POST with a protobuf content type and returns the whole response
 * body. Any I/O failure is rethrown as the unchecked RequestException, and the connection is
 * released either way.
 */
package com.umeng.message.proguard;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okio.Okio;

/**
 * Posts bytes over HTTP and returns the answer's body.
 */
public class RequestClient {
	/**
	 * Used for both the connect and the read timeout, so each phase of a send can wait up to ten
	 * seconds before failing.
	 */
	static final int TIMEOUT_MS = 10000;

	/** Unchecked, so the tasks that catch only JSONException still compile around a send. */
	public static class RequestException extends RuntimeException {
		public RequestException(Throwable cause) {
			super(cause);
		}
	}

	public byte[] post(String url, byte[] body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-protobuf");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Reads the body to its end before the finally block disconnects. An error status of
			// 400 or above makes getInputStream throw IOException, so the caller gets a
			// RequestException rather than the error body.
			return Okio.buffer(Okio.source(connection.getInputStream())).readByteArray();
		} catch (IOException e) {
			throw new RequestException(e);
		} finally {
			if (connection != null) {
				// Runs after success and failure alike, so no connection is left open.
				connection.disconnect();
			}
		}
	}
}
