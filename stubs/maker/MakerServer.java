package maker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Stand-in for the maker's servers: one small HTTP server on loopback port 8090 that serves the
 * activation codes (/opcode/), the common library's /GcMore/<module> and the customer-service
 * chat (/GcOnline/chat). Codes and sign keys come from stubs/maker.properties.
 */
public class MakerServer {
	public static final int PORT = 8090;
	private static HttpServer server;
	private static final Properties settings = new Properties();

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/maker.properties"), StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/opcode/", MakerServer::activation);
		server.createContext("/GcMore/", MakerServer::more);
		server.createContext("/GcOnline/chat", MakerServer::chat);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** A known code gets 200 and what it grants; an unknown or empty one 404. */
	private static void activation(HttpExchange ex) throws java.io.IOException {
		Map<String, String> query = form(ex.getRequestURI().getRawQuery());
		String code = query.get("opcode");
		String grant = code == null ? null : settings.getProperty("code." + code);
		if (grant == null) {
			answer(ex, 404, "unknown code");
			return;
		}
		answer(ex, 200, new JSONObject(Map.of("opcode", code, "channel", String.valueOf(query.get("channel")), "grant", grant)).toString());
	}

	private static void more(HttpExchange ex) throws java.io.IOException {
		String module = ex.getRequestURI().getPath().substring("/GcMore/".length());
		answer(ex, 200, new JSONObject(Map.of("module", module, "received", body(ex))).toString());
	}

	/** Checks the sign of a request that ApiClient built and answers the message. */
	private static void chat(HttpExchange ex) throws java.io.IOException {
		String reply;
		try {
			Map<String, String> request = form(body(ex));
			String data = request.get("data");
			if ("1".equals(request.get("encode"))) {
				data = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(data, "UTF-8")), StandardCharsets.UTF_8);
			}
			JSONObject message = new JSONObject(data);
			TreeMap<String, String> sorted = new TreeMap<String, String>();
			for (java.util.Iterator<String> keys = message.keys(); keys.hasNext();) {
				String k = keys.next();
				sorted.put(k, message.getString(k));
			}
			StringBuilder source = new StringBuilder();
			for (Map.Entry<String, String> e : sorted.entrySet()) {
				source.append(source.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
			source.append(settings.getProperty("key." + message.optString("gameId")));
			byte[] md5 = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
			if (!String.format("%032x", new BigInteger(1, md5)).equals(request.get("sign"))) {
				reply = reply(1, "sign error");
			} else {
				String content = message.getString("content");
				reply = reply(0, "客服已收到：" + content);
			}
		} catch (Exception e) {
			reply = reply(2, "bad request");
		}
		answer(ex, 200, reply);
	}

	private static String reply(int code, String msg) {
		return new JSONObject(Map.of("code", code, "msg", msg)).toString();
	}

	private static Map<String, String> form(String s) {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static String body(HttpExchange ex) throws java.io.IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange ex, int status, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
