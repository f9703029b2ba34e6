/*
 * Stand-in for the app's backend (socket protocol + HTTP API) on loopback: the HTTP side. It
 * answers the app's api host (/app/...), the gift config (/appconfig/base_gift.json) and the
 * WeChat OAuth calls (/sns/...) from the shared state, and serves what those answers point at:
 * plain-colour PNG placeholders, uploads, banner pages, the update package and replays.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.BackendServer.User;
import backend.BackendServer.Video;

/**
 * Answers every HTTP request with one handler: it parses the query string, moves the text fields
 * of a multipart body into that query map and keeps the file part, then routes under the server's
 * shared lock. Paths under /sns/ go to an imitation of WeChat OAuth, paths under /app/ and
 * /appconfig/ get JSON built from the shared state, and every other path is served from memory.
 * Uploads and generated PNGs are held in the files map and served back later. Tokens and openids
 * come from a truncated SHA-256 of fixed inputs, so a later call can check a token by recomputing
 * it.
 */
final class Web implements HttpHandler {
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
	private final BackendServer s;
	private final Gson gson = new Gson();
	/** Uploaded files and generated images by path. */
	private final Map<String, byte[]> files = new HashMap<>();

	Web(BackendServer s) {
		this.s = s;
	}

	@Override
	public void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			Map<String, String> q = new HashMap<>();
			for (String kv : x.getRequestURI().getRawQuery() == null ? new String[0] : x.getRequestURI().getRawQuery().split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			byte[] upload = ct != null && ct.startsWith("multipart/form-data") ? multipart(x.getRequestBody().readAllBytes(), ct, q) : null;
			byte[] out;
			String type;
			synchronized (s.lock) {
				if (path.startsWith("/sns/")) {
					// No charset: the app reads the WeChat body as ISO-8859-1 and re-decodes it as UTF-8.
					type = "text/plain";
					out = json(weixin(path, q));
				} else if (path.startsWith("/app/") || path.startsWith("/appconfig/")) {
					type = "application/json;charset=UTF-8";
					out = json(api(path, q, upload));
				} else {
					type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html;charset=UTF-8"
							: path.endsWith(".apk") ? "application/vnd.android.package-archive"
							: path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
					out = file(path);
				}
			}
			if (out == null) {
				x.sendResponseHeaders(404, -1);
				return;
			}
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(200, out.length);
			x.getResponseBody().write(out);
		} finally {
			x.close();
		}
	}

	private Object api(String path, Map<String, String> q, byte[] upload) {
		String param = q.getOrDefault("param", "");
		JsonObject p = parse(param);
		User u = user(p, param);
		switch (path) {
		case "/app/upload/uploadimg.do": {
			if (upload == null) {
				return ret("0", List.of());
			}
			String name = "/upload/" + s.seq++ + ".png";
			files.put(name, upload);
			String kind = field(p, "type", "img_type", "imgType");
			if (u != null && !kind.isEmpty() && !kind.equals("userImg")) {
				u.bgPic = s.base + name;
			} else if (u != null) {
				u.avatar = s.base + name;
				u.needAvatar = false;
			}
			return ret("1", List.of(map("head_url", s.base + name)));
		}
		case "/app/tips/getTips.do": {
			List<Object> l = new ArrayList<>();
			for (String b : s.banners) {
				l.add(map("index", l.size() + 1, "op_msg", s.base + "/page/" + b + ".html", "op_type", "1", "url", s.img("banner" + b)));
			}
			return ret("1", l);
		}
		case "/app/tencentcloud/getUsersig.do":
			return ret("1", List.of(map("user_sig", hash("sig:" + (u != null ? u.id : param)))));
		case "/app/tencentcloud/getReplayList.do": {
			Video v = video(field(p, "vid"));
			return v == null ? map("code", "1", "data", List.of())
					: map("code", "0", "data", List.of(map("data", List.of(map("url", s.base + "/replay/" + v.id() + ".mp4")))));
		}
		case "/app/feedback/sendLiveReport.do":
		case "/app/ads/adsStatistics":
			s.reports.add(path + " " + param);
			return map("ret", "1");
		case "/app/push/getPush.do": {
			List<Object> l = u == null ? List.of() : new ArrayList<>(u.pushes);
			if (u != null) {
				u.pushes.clear();
			}
			return ret("1", l);
		}
		case "/app/notice/getNotice.do":
			return ret("1", List.of(map("notice", s.notice)));
		case "/app/push/getAppVersion":
			return ret("1", List.of(map("available", 1, "code", s.versionCode, "down_url", s.base + "/download/app.apk")));
		case "/appconfig/base_gift.json": {
			List<Object> l = new ArrayList<>();
			for (BackendServer.Gift g : s.gifts) {
				String icon = s.img("gift_" + g.id());
				l.add(map("id", g.id(), "name", g.name(), "diamond", g.diamond(), "coin", g.coin(), "zhekou", 100, "exp", g.exp(),
						"display_pos", l.size(), "support_combo", 1, "icon", icon, "icon2", s.img("gift_" + g.id() + "_2"),
						"icon3", s.img("gift_" + g.id() + "_3"), "anima", "", "display_pos_android", s.gifts.size() - l.size()));
			}
			return l;
		}
		default:
			return null;
		}
	}

	/** WeChat OAuth: the openid comes from the code, the token and the profile from the openid. */
	private Object weixin(String path, Map<String, String> q) {
		if (path.equals("/sns/oauth2/access_token")) {
			String code = q.getOrDefault("code", "");
			if (code.isEmpty()) {
				return map("errcode", 40029, "errmsg", "invalid code");
			}
			// Any non-empty code is accepted, as often as it is sent, and always gives the same
			// openid. The appid, secret and grant_type parameters are never read. WeChat itself
			// requires the app's appid and secret and accepts each code only once.
			String openid = "o" + hash("openid:" + code);
			return map("access_token", hash("token:" + openid), "expires_in", 7200, "refresh_token", hash("refresh:" + openid),
					"openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + hash(openid));
		}
		if (path.equals("/sns/userinfo")) {
			String openid = q.getOrDefault("openid", "");
			// The token is checked only by recomputing it from the openid, so it never lapses
			// here. WeChat's access_token expires after expires_in seconds.
			if (openid.length() < 5 || !hash("token:" + openid).equals(q.get("access_token"))) {
				return map("errcode", 40001, "errmsg", "invalid credential");
			}
			return map("openid", openid, "nickname", "微信用户" + openid.substring(1, 5), "sex", 1, "language", "zh_CN",
					"province", "", "city", "", "country", "CN", "headimgurl", s.img("wx_" + openid), "privilege", List.of(),
					"unionid", "u" + hash(openid));
		}
		return null;
	}

	private byte[] file(String path) {
		if (path.startsWith("/img/") && path.endsWith(".png")) {
			return files.computeIfAbsent(path, Web::png);
		}
		if (path.matches("/page/\\w+\\.html")) {
			String n = path.substring(6, path.length() - 5);
			return ("<html><head><meta charset=\"utf-8\"><title>活动 " + n + "</title></head><body><h1>活动 " + n + "</h1></body></html>")
					.getBytes(StandardCharsets.UTF_8);
		}
		if (path.equals("/download/app.apk")) {
			return s.apk;
		}
		if (path.matches("/replay/\\d+\\.mp4")) {
			Video v = video(path.substring(8, path.length() - 4));
			return v == null ? null : ("stand-in replay of video " + v.id()).getBytes(StandardCharsets.UTF_8);
		}
		return files.get(path);
	}

	/** A saved video by its cloud video id or its own id. */
	private Video video(String vid) {
		return s.videos.stream().filter(v -> v.txId().equals(vid) || ("" + v.id()).equals(vid)).findFirst().orElse(null);
	}

	/** The user a sign names (user_id or the like), or a bare id. */
	private User user(JsonObject p, String param) {
		User u = s.userOf(field(p, "user_id", "userId", "uid", "identifier"));
		return u != null ? u : s.userOf(param);
	}

	/** The first of the fields present, else "". */
	private static String field(JsonObject p, String... keys) {
		for (String k : keys) {
			JsonElement e = p.get(k);
			if (e != null && e.isJsonPrimitive()) {
				return e.getAsString();
			}
		}
		return "";
	}

	private static JsonObject parse(String param) {
		try {
			JsonElement e = JsonParser.parseString(param);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	private static Map<String, Object> ret(String ret, List<?> data) {
		return map("ret", ret, "data", data);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private byte[] json(Object o) {
		return o == null ? null : gson.toJson(o).getBytes(StandardCharsets.UTF_8);
	}

	static String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < 12; i++) {
				b.append(String.format("%02x", d[i]));
			}
			return b.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A plain PNG in a colour taken from its name; banners are wide. */
	private static byte[] png(String path) {
		boolean wide = path.contains("banner");
		BufferedImage img = new BufferedImage(wide ? 640 : 96, wide ? 240 : 96, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), path.hashCode() & 0xffffff);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", b);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return b.toByteArray();
	}

	/** Text parts of a multipart body go into q; the file part is returned. */
	private static byte[] multipart(byte[] body, String ct, Map<String, String> q) {
		String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] file = null;
		// ISO-8859-1 keeps one char per byte, so the file part comes back byte for byte.
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
			if (!name.find()) {
				continue;
			}
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (part.substring(0, head).contains("filename=")) {
				file = value.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				q.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return file;
	}
}
