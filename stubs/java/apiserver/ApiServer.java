/*
 * Serves JSON for the company search, company records, small-site and application endpoints from
 * data.json, read once in the constructor, and serves image files from images/. handle merges the
 * query string and the form body into one map, so a body value replaces a query value with the
 * same key, then picks the answer by exact path. Each JSON answer carries retcode 0 and msg 成功; a
 * null answer goes out as an empty 200 body, an unknown path gets 404, and any RuntimeException
 * gets 500. Search and record lists are paged 20 rows at a time from page 1. delay holds back
 * every JSON answer, and applications returns a copy of the forms posted so far.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (url/HttpUrlAddress): a small HTTP server on 127.0.0.1 that
 * answers every endpoint the app calls, computed from the request and the data in stubs/data
 * (data.json and images/; the folder is the system property stubs.data, else stubs/data under the
 * working directory). JSON keys are the app's model field names. A code or id that matches
 * nothing gets an empty body.
 */
public class ApiServer {
	private static final int PAGE_SIZE = 20;
	/** Company keys that are records, not fields of the company row. */
	private static final List<String> RECORD_KEYS = java.util.Arrays.asList("reg", "shareholders",
			"people", "branches", "changes", "site");

	private final HttpServer server;
	private final ExecutorService executor;
	private final File dataDir;
	private final JsonArray companies;
	private final List<Map<String, String>> applications = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());
	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private volatile long delay;

	private ApiServer(int port) throws IOException {
		dataDir = new File(System.getProperty("stubs.data", "stubs/data"));
		try (Reader in = new InputStreamReader(
				Files.newInputStream(new File(dataDir, "data.json").toPath()), StandardCharsets.UTF_8)) {
			companies = gson.fromJson(in, JsonObject.class).getAsJsonArray("companies");
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on port (0 = any free port). */
	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** e.g. "http://127.0.0.1:8080", the value for api.url. */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** The forms received at /Apply/ApplyInfo, in order. */
	public List<Map<String, String>> applications() {
		synchronized (applications) {
			return new ArrayList<Map<String, String>>(applications);
		}
	}

	/** Holds each JSON answer back this many milliseconds, as a slow network does (0: none). */
	public void delay(long millis) {
		delay = millis;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		ApiServer s = start(Integer.parseInt(args[0]));
		System.out.println(s.url());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			parseForm(new String(body, StandardCharsets.UTF_8), p);

			if (path.startsWith("/images/")) {
				File f = new File(new File(dataDir, "images"), path.substring("/images/".length()));
				if (!f.isFile()) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
				}
				return;
			}
			JsonElement answer;
			switch (path) {
			case "/Company/GetCompanyByCity":
				answer = search(p);
				break;
			case "/Company/getRegInfo":
				answer = regInfo(p.get("code"));
				break;
			case "/Company/getShareholderbyPage":
				answer = records(p.get("code"), "shareholders", p.get("page"));
				break;
			case "/Company/getMainPeople":
				answer = records(p.get("code"), "people", null);
				break;
			case "/Company/getBranch":
				answer = records(p.get("code"), "branches", p.get("page"));
				break;
			case "/Company/getChangeInfo":
				answer = records(p.get("code"), "changes", p.get("page"));
				break;
			case "/api/SmallWebsite/GetSmallsiteInfo":
				answer = smallSite(p);
				break;
			case "/Apply/ApplyInfo":
				applications.add(p);
				answer = status();
				break;
			default:
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
			if (delay > 0) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			send(ex, 200, "application/json; charset=utf-8", out);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	/** GET search: pro, city, val (each, unless empty/全部/null, equals Province, City or Area), name in Name. */
	private JsonObject search(Map<String, String> p) {
		String name = p.containsKey("name") ? p.get("name") : "";
		JsonArray found = new JsonArray();
		for (JsonElement e : companies) {
			JsonObject c = e.getAsJsonObject();
			if (regionMatches(c, p.get("pro")) && regionMatches(c, p.get("city"))
					&& regionMatches(c, p.get("val")) && str(c, "Name").contains(name)) {
				found.add(companyRow(c, true));
			}
		}
		int page = intParam(p.get("page"), 1);
		JsonArray rows = page(found, PAGE_SIZE, page);
		JsonObject o = status();
		o.addProperty("pageCurrent", String.valueOf(page));
		o.addProperty("pagetotal", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		o.add("data", rows.size() == 0 ? JsonNull.INSTANCE : rows);
		return o;
	}

	private static boolean regionMatches(JsonObject c, String v) {
		if (v == null || v.isEmpty() || v.equals("全部") || v.equals("null")) {
			return true;
		}
		return v.equals(str(c, "Province")) || v.equals(str(c, "City")) || v.equals(str(c, "Area"));
	}

	/** GET getRegInfo: the company row with its registration record, or nothing. */
	private JsonObject regInfo(String code) {
		JsonObject c = company("s_id", code);
		if (c == null || !c.has("reg")) {
			return null;
		}
		JsonObject d = companyRow(c, false);
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("reg").entrySet()) {
			d.add(e.getKey(), e.getValue());
		}
		JsonObject o = status();
		o.add("data", d);
		return o;
	}

	/** GET shareholders/people/branches/changes of the company code (page given: 20 a page). */
	private JsonObject records(String code, String key, String pageParam) {
		JsonObject c = company("s_id", code);
		if (c == null) {
			return null;
		}
		JsonArray all = c.has(key) ? c.getAsJsonArray(key) : new JsonArray();
		JsonObject o = status();
		if (pageParam == null) {
			o.add("data", all);
			return o;
		}
		int page = intParam(pageParam, 1);
		o.addProperty("pageCurrent", String.valueOf(page));
		o.addProperty("pagetotal", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		o.add("data", page(all, PAGE_SIZE, page));
		return o;
	}

	/** POST small website: type with u_id (id for dynamicdetail), optional pageSize/currentPage. */
	private JsonObject smallSite(Map<String, String> p) {
		String type = p.get("type");
		JsonObject data = new JsonObject();
		if ("dynamicdetail".equals(type)) {
			JsonObject found = null;
			for (JsonElement e : companies) {
				JsonObject site = e.getAsJsonObject().getAsJsonObject("site");
				if (site != null && site.has("dynamic")) {
					for (JsonElement d : site.getAsJsonArray("dynamic")) {
						if (d.getAsJsonObject().get("Id").getAsString().equals(p.get("id"))) {
							found = d.getAsJsonObject();
						}
					}
				}
			}
			if (found == null) {
				return null;
			}
			JsonObject detail = new JsonObject();
			detail.add("Content", found.get("Content"));
			data.add("dynamicDetail", detail);
		} else {
			JsonObject c = company("u_id", p.get("u_id"));
			if (c == null || !c.has("site") || type == null) {
				return null;
			}
			JsonObject site = c.getAsJsonObject("site");
			int size = intParam(p.get("pageSize"), Integer.MAX_VALUE);
			int current = intParam(p.get("currentPage"), 1);
			switch (type) {
			case "companyInfo": {
				JsonObject info = new JsonObject();
				info.add("Info", site.get("Info"));
				data.add("companyInfo", info);
				break;
			}
			case "dynamic": {
				JsonArray list = new JsonArray();
				for (JsonElement d : page(list(site, "dynamic"), size, current)) {
					JsonObject row = new JsonObject();
					row.add("Id", d.getAsJsonObject().get("Id"));
					row.add("Title", d.getAsJsonObject().get("Title"));
					row.add("ReleaseTime", d.getAsJsonObject().get("ReleaseTime"));
					list.add(row);
				}
				data.add("dynamic", list);
				break;
			}
			case "prize":
				data.add("quality", images(page(list(site, "quality"), size, current)));
				data.add("prize", images(page(list(site, "prize"), size, current)));
				break;
			case "photoalbum":
				data.add("photoalbum", images(page(list(site, "photoalbum"), size, current)));
				data.addProperty("rowCount", list(site, "photoalbum").size());
				break;
			case "photoquality":
				data.add("photoquality", images(page(list(site, "quality"), size, current)));
				data.addProperty("rowCount", list(site, "quality").size());
				break;
			case "photoprize":
				data.add("photoprize", images(page(list(site, "prize"), size, current)));
				data.addProperty("rowCount", list(site, "prize").size());
				break;
			case "serviceinfo":
				data.add("allProjectInfo", list(site, "allProjectInfo"));
				data.add("serviceInfo", images(list(site, "serviceInfo")));
				break;
			default:
				return null;
			}
		}
		JsonObject o = status();
		o.add("data", data);
		return o;
	}

	private JsonObject status() {
		JsonObject o = new JsonObject();
		o.addProperty("retcode", 0);
		o.addProperty("msg", "成功");
		return o;
	}

	private JsonObject company(String key, String value) {
		for (JsonElement e : companies) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, key).equals(value)) {
				return c;
			}
		}
		return null;
	}

	/** The company's own fields (records left out), the logo as an absolute URL or dropped. */
	private JsonObject companyRow(JsonObject c, boolean withLogo) {
		JsonObject row = new JsonObject();
		for (Map.Entry<String, JsonElement> e : c.entrySet()) {
			if (RECORD_KEYS.contains(e.getKey())) {
				continue;
			}
			if (e.getKey().equals("logo")) {
				if (withLogo) {
					row.addProperty("logo", imageUrl(e.getValue().getAsString()));
				}
			} else {
				row.add(e.getKey(), e.getValue());
			}
		}
		return row;
	}

	/** Copies of the rows with Img_url turned into an absolute URL. */
	private JsonArray images(JsonArray rows) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			row.addProperty("Img_url", imageUrl(row.get("Img_url").getAsString()));
			out.add(row);
		}
		return out;
	}

	private String imageUrl(String file) {
		return url() + "/images/" + file;
	}

	private static JsonArray list(JsonObject site, String key) {
		return site.has(key) ? site.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonArray page(JsonArray all, int size, int page) {
		JsonArray out = new JsonArray();
		long from = (long) (page - 1) * size;
		for (long i = Math.max(0, from); i < all.size() && i < from + size; i++) {
			out.add(all.get((int) i));
		}
		return out;
	}

	private static String str(JsonObject c, String key) {
		return c.has(key) && !c.get(key).isJsonNull() ? c.get(key).getAsString() : "";
	}

	private static int intParam(String v, int dflt) {
		try {
			return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
