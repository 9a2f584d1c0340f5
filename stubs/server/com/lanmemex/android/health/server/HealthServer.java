/*
 * Stand-in for the app's backend (which can't be had): a plain JDK HTTP server on 127.0.0.1 with an in-memory store.
 * Every RequestService method is answered at POST /<methodName>; the answers are built from the app's own entity
 * classes and serialised with Gson. Uploaded files and image codes are served back at GET /pic/... and /imgcode/....
 * Compiled for the tests and the start only, never into the app.
 */
package com.lanmemex.android.health.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务端替身：启动、分发、上传与图片服务；各接口的处理在各 *Api 类中
 */
public class HealthServer {

	/** 一个接口的处理 */
	public interface Handler {
		String handle(Req r) throws Exception;
	}

	/** 上传的一个文件 */
	public static class Upload {
		public final String name, fileName;
		public final byte[] bytes;

		Upload(String name, String fileName, byte[] bytes) {
			this.name = name;
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	private final Map<String, Handler> handlers = new HashMap<>();
	private final Store store;
	private HttpServer http;
	private ExecutorService executor;
	/** 收到的接口调用（方法名），按先后 */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	public HealthServer() {
		this(Store.load());
	}

	public HealthServer(Store store) {
		this.store = store;
		new AccountApi(this).register();
		new RecordApi(this).register();
		new PlanApi(this).register();
		new ShopApi(this).register();
		new CircleApi(this).register();
		new DoctorApi(this).register();
		new LibraryApi(this).register();
		new MiscApi(this).register();
	}

	void on(String name, Handler h) {
		if (handlers.put(name, h) != null) throw new IllegalStateException("twice: " + name);
	}

	/** 已处理的接口名 */
	public java.util.Set<String> endpoints() {
		return handlers.keySet();
	}

	public Store store() {
		return store;
	}

	/** 在 127.0.0.1 的给定端口（0 = 任一空闲端口）开始服务 */
	public HealthServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::exchange);
		executor = Executors.newFixedThreadPool(4);
		http.setExecutor(executor);
		http.start();
		return this;
	}

	/** 测试用：在空闲端口启动 */
	public static HealthServer startFree() throws IOException {
		return new HealthServer().start(0);
	}

	/** 本服务的地址，如 http://127.0.0.1:8080/ ，即 App 的 health.server 设置 */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		if (http != null) http.stop(0);
		if (executor != null) executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HealthServer server = new HealthServer().start(port);
		System.out.println("health server on " + server.url());
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/goods/")) {
				// 商品详情页（findGoodsByName 的 detailUrl）
				Map<String, Object> g = store.catFind("goods", "goodsId", path.substring(7));
				String html = g == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + g.get("goodsName") + "</title></head><body><h1>"
						+ g.get("goodsName") + "</h1><p>" + g.get("title") + "</p><p>￥" + Api.money(Api.dbl(g.get("price"))) + "</p><p>"
						+ g.get("goodsDetail") + "</p></body></html>";
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] file = store.files.get(path);
				if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
				return;
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			Handler h = handlers.get(name);
			if (h == null) {
				send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] raw = read(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> form = new LinkedHashMap<>();
			List<Upload> files = new ArrayList<>();
			JsonObject body = new JsonObject();
			if (type != null && type.startsWith("multipart/")) {
				multipart(raw, type.substring(type.indexOf("boundary=") + 9), form, files);
			} else if (raw.length > 0) {
				body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			Req r = new Req(name, body, ex.getRequestHeaders().getFirst("Authorization"), "http://" + host, form, files, store);
			calls.add(name);
			String answer;
			synchronized (store) {
				try {
					answer = h.handle(r);
				} catch (Refuse e) {
					answer = e.answer;
				}
			}
			send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** 拆分 multipart/form-data：有文件名的为文件，其余为表单字段 */
	private static void multipart(byte[] raw, String boundary, Map<String, String> form, List<Upload> files) {
		if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(raw, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length;
			if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
			int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(raw, sep, headEnd);
			if (headEnd < 0 || next < 0) break;
			String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
			String name = attr(head, "name"), fileName = attr(head, "filename");
			if (fileName != null) files.add(new Upload(name, fileName, content));
			else if (name != null) form.put(name, new String(content, StandardCharsets.UTF_8));
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf("; " + key + "=\"");
		if (i < 0) return null;
		int s = i + key.length() + 4;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** 拒绝请求：直接以 answer 作答 */
	static class Refuse extends RuntimeException {
		final String answer;

		Refuse(String answer) {
			super(answer);
			this.answer = answer;
		}
	}

	static final Gson GSON = new Gson();
}
