// Stand-in for the reward API: POST /share gives 10 flour and 1 point for the first share of an item, 0 for a repeat.
package com.selvezo.rewardapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RewardServer {
	public static HttpServer start(int port) throws IOException {
		Set<String> shared = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/share", exchange -> {
			// The form holds just access_token, type and id, which name the item.
			int flour = shared.add(new String(exchange.getRequestBody().readAllBytes())) ? 10 : 0;
			byte[] reply = String.format("{\"code\":\"200\",\"message\":\"ok\",\"result\":{\"prize_flour\":%d,\"prize_points\":%d}}",
					flour, flour / 10).getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return server;
	}
}
