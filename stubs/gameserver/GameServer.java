/*
 * Stand-in for the game's server, for the tests and the README's start: a small HTTP server on
 * 127.0.0.1 that takes the board's form POSTs at /api. It grants each player's (c) award for a
 * task (taskid) once, records the Facebook likes and cpb clicks it gets and answers them with
 * success, and answers any other request with HTTP 400.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GameServer {
	/** Every form this server took, in order. */
	public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final Set<String> granted = Collections.synchronizedSet(new HashSet<String>());
	private final HttpServer server;

	private GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api", this::handle);
		server.start();
	}

	/** Starts the server on the port given, or on any free one for 0. */
	public static GameServer start(int port) throws IOException {
		return new GameServer(port);
	}

	/** The address that SuspensionButton.mPostUrl takes. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		received.add(form);
		String request = form.get("mod") + "/" + form.get("act");
		String reply = null;
		if (request.equals("event/award")) {
			String task = form.get("taskid");
			boolean first = granted.add(form.get("c") + "/" + task);
			reply = "{\"status\":\"" + (first ? "1" : "0") + "\",\"msg\":"
					+ JSONObject.quote("Award for task " + task + (first ? " granted" : " already claimed")) + "}";
		} else if (request.equals("fb/like") || request.equals("cpb/click")) {
			reply = "{\"status\":\"1\"}";
		}
		byte[] out = (reply == null ? "unknown request " + request : reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 400 : 200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}
}
