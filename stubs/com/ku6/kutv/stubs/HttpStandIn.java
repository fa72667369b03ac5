// Stand-in for the app's HTTP servers (hall config and room list, images, present catalogue, update check
// and package): serves stubs/www on 127.0.0.1:18080 and computes the version checks.
package com.ku6.kutv.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpStandIn {
	public static final String BASE = "http://127.0.0.1:18080";

	private static HttpServer server;
	private static String listVersion, listFile;
	private static int transIds;
	private static final List<String> reports = new ArrayList<>();

	private HttpStandIn() {
	}

	/** Starts serving unless already serving; a port held by another copy (another sandbox) is left to it. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		} catch (BindException e) {
			return;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", HttpStandIn::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "kutv-http");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Offers another room list version, and another file under www/hall/; null keeps the files' own. */
	public static synchronized void changeRoomList(String version, String file) {
		listVersion = version;
		listFile = file;
	}

	/** The install (1) and failure (2) reports received, as "uTransId:ustatisticResult". */
	public static synchronized List<String> reports() {
		return new ArrayList<>(reports);
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		File file = new File(ServerStandIn.dir(), "www" + path);
		byte[] body = null;
		String type = "text/plain; charset=UTF-8";
		if (path.equals("/present/check")) {
			String v = q.get("v");
			body = String.valueOf(v != null && v.equals(catalogueTime(q.get("id")))).getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith("/apkdown")) {
			synchronized (HttpStandIn.class) {
				reports.add(q.get("uTransId") + ":" + q.get("ustatisticResult"));
			}
			body = "ok".getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/update") && !file.isFile()) {
			body = updateReply(q.get("curclientvercode"));
		} else if (!path.contains("..") && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			if (path.endsWith(".xml")) {
				type = "text/xml; charset=UTF-8";
				body = path.startsWith("/hall/") ? hallFile(new String(body, StandardCharsets.UTF_8)) : body;
			} else if (path.endsWith(".png")) {
				type = "image/png";
			} else if (path.endsWith(".apk")) {
				type = "application/vnd.android.package-archive";
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			ex.sendResponseHeaders(path.startsWith("/update") ? 400 : 404, -1);
		} else {
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	/** The hall config and room lists, with the version (and list address) a run has changed. */
	private static synchronized byte[] hallFile(String xml) {
		if (listVersion != null) {
			xml = xml.replaceFirst("<version>[^<]*</version>", "<version>" + listVersion + "</version>");
		}
		if (listFile != null) {
			xml = xml.replaceFirst("<download>[^<]*</download>", "<download>" + BASE + "/hall/" + listFile + "</download>");
		}
		return xml.getBytes(StandardCharsets.UTF_8);
	}

	private static String catalogueTime(String id) throws IOException {
		File f = new File(ServerStandIn.dir(), "www/present/" + id + ".xml");
		if (id == null || id.contains("/") || !f.isFile()) {
			return null;
		}
		Matcher m = Pattern.compile("<channel>\\s*<time>([^<]*)</time>").matcher(
				new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		return m.find() ? m.group(1).trim() : null;
	}

	/** result=0 when the client is current, else 1 with the offer in www/update/latest.properties. */
	private static byte[] updateReply(String current) throws IOException {
		Properties offer = new Properties();
		try (InputStreamReader in = new InputStreamReader(
				new FileInputStream(new File(ServerStandIn.dir(), "www/update/latest.properties")), StandardCharsets.UTF_8)) {
			offer.load(in);
		}
		int offered = Integer.parseInt(offer.getProperty("versioncode"));
		String reply;
		try {
			reply = Integer.parseInt(current) >= offered ? "result=0"
					: "result=1&clientvercode=" + offered + "&intvercode=" + offered + "&changelog="
							+ offer.getProperty("changelog") + "&updateurl=" + BASE + "/update/" + offer.getProperty("file")
							+ "&updateflag=" + offer.getProperty("updateflag") + "&uTransId=" + nextTransId();
		} catch (NumberFormatException e) {
			return null;
		}
		return reply.getBytes(StandardCharsets.UTF_8);
	}

	private static synchronized int nextTransId() {
		return ++transIds;
	}
}
