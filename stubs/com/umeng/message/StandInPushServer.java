// Stand-in push server for tests and local runs. It is NOT the real push service, which cannot be
// had here. On loopback it decodes each PushRequest with the project's own PushRequest.ADAPTER,
// keeps the JSON entity each endpoint received for whoever started it, and answers every request
// with a PushResponse SUCCESS carrying the launch and tag policy it was started with.
package com.umeng.message;

import com.sun.net.httpserver.HttpServer;
import com.umeng.message.protobuffer.PushRequest;
import com.umeng.message.protobuffer.PushResponse;
import com.umeng.message.protobuffer.PushResponseBuilder;
import com.umeng.message.protobuffer.PushResponseInfoBuilder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInPushServer {
	private final HttpServer server;
	private final Map<String, List<String>> received = new ConcurrentHashMap<>();

	/** Starts serving at once; port 0 picks a free port. */
	public StandInPushServer(int port, int launchPolicy, int tagPolicy) throws IOException {
		byte[] answer = PushResponse.ADAPTER.encode(new PushResponseBuilder()
				.setCode(PushResponse.responseCode.SUCCESS)
				.setInfo(new PushResponseInfoBuilder().setLaunchPolicy(launchPolicy).setTagPolicy(tagPolicy).build())
				.build());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String json = PushRequest.ADAPTER.decode(exchange.getRequestBody()).entity.utf8();
			received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(json);
			System.out.println("stand-in push server " + path + " " + json);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The JSON texts received on this endpoint, oldest first. */
	public List<String> received(String endpoint) {
		return received.getOrDefault(endpoint, Collections.emptyList());
	}

	public void stop() {
		server.stop(0);
	}

	/** Arguments: port, launch policy, tag policy (defaults 8099 0 0); runs until stopped. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		int launchPolicy = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		int tagPolicy = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		System.out.println("stand-in push server at " + new StandInPushServer(port, launchPolicy, tagPolicy).address());
	}
}
