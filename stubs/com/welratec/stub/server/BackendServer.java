/*
 * Test/start stand-in for the film app's backend (not part of the app). A small HTTP server on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers every path the app's request
 * layer calls (InterfaceNameUtil names and the older R.string.api_* paths) from the data file
 * stubs/com/welratec/stub/server/data.json and the state of what users do. The app reaches it
 * when the system property film.server.url (ConfigUtil.BASE_URL_KEY) holds getBaseUrl().
 *
 * From a test: int port = BackendServer.start(0); ... BackendServer.stop();
 * From a shell: java -cp <classes and fastjson> com.welratec.stub.server.BackendServer [port]
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

	/** System property naming the data file; default DEFAULT_DATA_FILE under the working directory. */
	public static final String DATA_FILE_PROPERTY = "film.stub.data";
	public static final String DEFAULT_DATA_FILE = "stubs/com/welratec/stub/server/data.json";

	private static HttpServer server;
	private static ExecutorService executor;
	private static Store store;
	private static final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	private static final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());

	private BackendServer() {
	}

	/**
	 * Starts the server on 127.0.0.1 with fresh state. Port 0 takes a free port.
	 *
	 * @return the port it listens on
	 */
	public static synchronized int start(int port) throws IOException {
		if (server != null) {
			stop();
		}
		store = Store.load();
		routes.clear();
		AccountApi.register(routes);
		FilmApi.register(routes);
		CinemaApi.register(routes);
		OrderApi.register(routes);
		UserApi.register(routes);
		SocialApi.register(routes);
		BarrageApi.register(routes);
		ActivityApi.register(routes);
		LegacyApi.register(routes);
		requestLog.clear();

		// Idle keep-alive connections stay open: one the server's idle timer closed as the app
		// reused it would lose that request's reply.
		if (System.getProperty("sun.net.httpserver.idleInterval") == null) {
			System.setProperty("sun.net.httpserver.idleInterval", "3600");
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", new Dispatcher());
		executor = Executors.newFixedThreadPool(4);
		server.setExecutor(executor);
		server.start();
		return server.getAddress().getPort();
	}

	/** Stops the server; its state is dropped. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public static synchronized boolean isRunning() {
		return server != null;
	}

	public static synchronized int getPort() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	/** The base address the app is to use, e.g. "http://127.0.0.1:43210/". */
	public static synchronized String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/** The state, for tests. */
	public static synchronized Store getStore() {
		return store;
	}

	/** The last verification code sent to a mobile number, or null. */
	public static String getVerifyCode(String mobile) {
		Store s = getStore();
		return s == null ? null : s.lastCode(mobile);
	}

	/** Names of the paths requested so far, oldest first ("userLogin.do", ...). */
	public static List<String> getRequestLog() {
		synchronized (requestLog) {
			return new ArrayList<String>(requestLog);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int bound = start(port);
		System.out.println("Film backend stand-in listening on http://127.0.0.1:" + bound + "/");
	}

	/** Route key: the last path segment without its suffix (.html, .do, .action, .jsp). */
	static String routeKey(String name) {
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	private static final class Dispatcher implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				URI uri = exchange.getRequestURI();
				String path = uri.getPath();
				String host = exchange.getRequestHeaders().getFirst("Host");
				if (host == null || host.length() == 0) {
					host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
				}
				String baseUrl = "http://" + host + "/";
				String trimmed = path.startsWith("/") ? path.substring(1) : path;
				if (trimmed.startsWith("pic/")) {
					send(exchange, 200, "image/png", Images.png(trimmed));
					return;
				}
				if (trimmed.startsWith("web/")) {
					send(exchange, 200, "text/html;charset=UTF-8", LegacyApi.webPage(trimmed));
					return;
				}
				String name = trimmed.substring(trimmed.lastIndexOf('/') + 1);
				Request request = new Request(name, exchange.getRequestMethod(), baseUrl);
				parseQuery(uri.getRawQuery(), request.params);
				readBody(exchange, request);
				requestLog.add(name);

				Endpoint endpoint = routes.get(routeKey(name));
				if (endpoint == null) {
					sendJson(exchange, 404, Reply.error("404", "接口不存在：" + name), baseUrl);
					return;
				}
				Object reply;
				Store current = getStore();
				synchronized (current) {
					try {
						reply = endpoint.handle(request, current);
					} catch (ApiError e) {
						reply = e.reply;
					}
				}
				if (reply instanceof Reply.Raw) {
					Reply.Raw raw = (Reply.Raw) reply;
					if (raw.contentType.startsWith("redirect:")) {
						exchange.getResponseHeaders().add("Location", raw.contentType.substring("redirect:".length()));
						send(exchange, 302, "text/plain", new byte[0]);
					} else {
						send(exchange, 200, raw.contentType, raw.body);
					}
				} else {
					sendJson(exchange, 200, reply, baseUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "application/json;charset=UTF-8",
						JSON.toJSONString(Reply.error("500", "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
			} finally {
				exchange.close();
			}
		}
	}

	private static void sendJson(HttpExchange exchange, int status, Object reply, String baseUrl) throws IOException {
		Object absolute = absolutize(reply, baseUrl);
		String text = JSON.toJSONString(absolute, SerializerFeature.WriteMapNullValue,
				SerializerFeature.DisableCircularReferenceDetect);
		send(exchange, status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/** Values "pic/..." and "web/..." become addresses on this server (a copy is made). */
	static Object absolutize(Object value, String baseUrl) {
		if (value instanceof Map) {
			JSONObject out = new JSONObject(true);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.put(String.valueOf(entry.getKey()), absolutize(entry.getValue(), baseUrl));
			}
			return out;
		}
		if (value instanceof Collection) {
			JSONArray out = new JSONArray();
			for (Object item : (Collection<?>) value) {
				out.add(absolutize(item, baseUrl));
			}
			return out;
		}
		if (value instanceof String) {
			String s = (String) value;
			if (s.startsWith("pic/") || s.startsWith("web/")) {
				StringBuilder sb = new StringBuilder();
				for (String part : s.split(",", -1)) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(part.startsWith("pic/") || part.startsWith("web/") ? baseUrl + part : part);
				}
				return sb.toString();
			}
		}
		return value;
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	static void parseQuery(String raw, Map<String, String> into) {
		if (raw == null || raw.length() == 0) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(key), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			// 不合法的编码按原文保留
			return s;
		}
	}

	private static void readBody(HttpExchange exchange, Request request) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (body.length == 0) {
			return;
		}
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
			String boundary = null;
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.startsWith("boundary=")) {
					boundary = part.substring("boundary=".length()).replace("\"", "");
				}
			}
			if (boundary != null) {
				Multipart.parse(body, boundary, request);
			}
		} else {
			parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
		}
	}
}
