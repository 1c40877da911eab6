/*
 * Stand-in for the shop's server, which is not available: a small HTTP server that does the shop's
 * work in memory (state in Shop, seeded from seed.json). Every app call is a form POST; the answer
 * is 200 with JSON serialized from the app's javabeans (or an HTML page), or a 4xx status with a
 * plain-text message.
 * Pictures are served from images/ under the path the app's ApiUrls.getImageBaseUrl() names.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

	/** One server call: reads the form, answers a bean (sent as JSON) or throws Refused. */
	public interface Endpoint {
		Object answer(Form form) throws Refused;
	}

	/** A refused call: its status and the message the app shows. */
	public static class Refused extends Exception {
		final int status;

		public Refused(int status, String message) {
			super(message);
			this.status = status;
		}

		public Refused(String message) {
			this(400, message);
		}
	}

	/** The posted form fields. */
	public static class Form {
		final Map<String, String> fields = new HashMap<>();

		public String get(String name) {
			return fields.get(name);
		}

		/** The field's value; a missing or empty field refuses the call. */
		public String require(String name) throws Refused {
			String value = fields.get(name);
			if (value == null || value.isEmpty()) {
				throw new Refused("缺少参数 " + name);
			}
			return value;
		}

		public int number(String name, int defaultValue) {
			String value = fields.get(name);
			try {
				return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
	}

	/** An HTML page answer. */
	public static class Page {
		final String html;

		public Page(String html) {
			this.html = html;
		}
	}

	/** The rows of the form's page ("page" from 1, "rows" per page). */
	public static <T> List<T> page(List<T> all, Form form) {
		int rows = Math.max(1, form.number("rows", 20));
		int from = Math.min(all.size(), (Math.max(1, form.number("page", 1)) - 1) * rows);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
	}

	public final Shop shop = Shop.seed();
	private final Map<String, Endpoint> routes = new HashMap<>();
	private final Gson gson = new Gson();
	private HttpServer http;

	public ShopServer() {
		AccountEndpoints.register(this);
		GoodsEndpoints.register(this);
		CatalogEndpoints.register(this);
		PromotionEndpoints.register(this);
		UserEndpoints.register(this);
		OrderEndpoints.register(this);
		RewardEndpoints.register(this);
		CommentEndpoints.register(this);
	}

	public void route(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	/**
	 * Starts on the given 127.0.0.1 port (0: any free one), points the app's nortebex.server
	 * setting at it and returns its address.
	 */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		String address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		System.setProperty("nortebex.server", address);
		return address;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		try {
			if (path.startsWith("images/")) {
				InputStream in = ShopServer.class.getResourceAsStream("/" + path);
				if (in == null) {
					send(exchange, 404, "text/plain", "没有这张图片");
				} else {
					send(exchange, 200, "image/png", readAll(in));
				}
				return;
			}
			Endpoint endpoint = routes.get(path);
			if (endpoint == null) {
				send(exchange, 404, "text/plain", "没有这个接口: " + path);
				return;
			}
			Form form = new Form();
			parse(exchange.getRequestURI().getRawQuery(), form);
			parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
			Object answer;
			synchronized (shop) {
				answer = endpoint.answer(form);
			}
			if (answer instanceof Page) {
				send(exchange, 200, "text/html", ((Page) answer).html);
			} else {
				send(exchange, 200, "application/json", gson.toJson(answer));
			}
		} catch (Refused e) {
			send(exchange, e.status, "text/plain", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", "服务器错误");
		}
	}

	private static void parse(String body, Form form) throws UnsupportedEncodingException {
		if (body == null || body.isEmpty()) {
			return;
		}
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			form.fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the stand-in server on its own: java ... com.nortebex.server.ShopServer [port] */
	public static void main(String[] args) throws IOException {
		String address = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in shop server at " + address);
	}
}
