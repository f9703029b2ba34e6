/*
 * Stand-in for the app's backend (socket protocol + HTTP API) on loopback. One in-memory state
 * (users, follows, fans, blacklists, push-remind flags, rooms with audience, managers and gags,
 * gifts and balances, box office, saved videos, private messages, notices) behind one lock; every
 * answer is computed from the request and that state. Recharge never pays. The socket side is
 * here (one thread per client), the HTTP side in Web, the frame codec in Wire.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Wire.In;
import backend.Wire.Out;

public final class BackendServer {
	private static BackendServer local;

	final Object lock = new Object();
	final Random rnd = new Random();
	final String base;
	private final ServerSocket server;
	private final HttpServer http;
	private final Set<Client> clients = ConcurrentHashMap.newKeySet();

	final Map<Long, User> users = new LinkedHashMap<>();
	private final Map<String, User> accounts = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	final Map<Long, Room> rooms = new LinkedHashMap<>();
	final List<Video> videos = new ArrayList<>();
	final List<Gift> gifts = List.of(new Gift(10001, "鲜花", 1, 1, 10), new Gift(10002, "掌声", 2, 2, 20),
			new Gift(10003, "棒棒糖", 5, 5, 50), new Gift(10004, "跑车", 100, 100, 1000), new Gift(10005, "香吻", 10, 10, 100),
			new Gift(10006, "游艇", 300, 300, 3000), new Gift(10007, "钻戒", 50, 50, 500), new Gift(10008, "城堡", 500, 500, 5000));
	/** Recharge goods {id, price in yuan (the app shows "￥" + it), diamonds}; exchanges {id, diamonds gained, box-office coins paid}. */
	private final List<long[]> goods = List.of(new long[] {1, 6, 60}, new long[] {2, 30, 300}, new long[] {3, 98, 980});
	private final List<long[]> exchanges = List.of(new long[] {1, 10, 100}, new long[] {2, 60, 600}, new long[] {3, 300, 3000});
	final List<String> reports = new ArrayList<>();
	final List<String> banners = List.of("1", "2");
	final String notice = "欢迎来到直播间，请文明发言";
	final byte[] apk;
	int versionCode = 2;
	long seq = 1;
	private int heartbeats;
	private long nextUser = 100001;

	static final class User {
		final long id, created;
		String nick, avatar = "", bgPic = "", desc = "", birthday = "", loc1 = "", loc2 = "", cookie = "";
		String phone = "", qq = "", weixin = "", weibo = "";
		int sex, lv = 1, priv;
		long exp, coin, coinEx, diamond, giveDonate, chargeFen, lastLogout, liveSecs, lastChat;
		boolean remind = true, needAvatar = true;
		final Set<Long> follows = new LinkedHashSet<>(), black = new LinkedHashSet<>();
		final Set<Long> remindOff = new HashSet<>(), managers = new LinkedHashSet<>();
		/** Box office: sender id to coins received; host id to diamonds spent. */
		final Map<Long, Long> received = new HashMap<>(), spent = new HashMap<>();
		final List<Msg> notices = new ArrayList<>(), inbox = new ArrayList<>();
		final List<Log> diamondLog = new ArrayList<>();
		final List<Map<String, String>> pushes = new ArrayList<>();
		Msg lastSent;
		Client client;
		Room in;

		User(long id, String nick) {
			this.id = id;
			this.nick = nick;
			created = now();
		}
	}

	record Msg(long id, User from, User to, long time, String content) {
	}

	record Log(long time, long num, String what) {
	}

	record Gift(long id, String name, long diamond, long coin, long exp) {
	}

	record Video(long id, User host, String title, String txId, long created, long secs, long watched, long coins, long praise) {
	}

	static final class Room {
		final User host;
		final long videoId;
		long start = now();
		final String title, loc1, loc2;
		String pushUrl = "";
		final List<User> audience = new ArrayList<>();
		final Set<Long> viewers = new HashSet<>();
		/** Gagged user id to the chat refusal code: 5 gagged by the host, 6 by a manager. */
		final Map<Long, Integer> gagged = new LinkedHashMap<>();
		long coins, praise;
		boolean away;

		Room(User host, long videoId, String title, String loc1, String loc2) {
			this.host = host;
			this.videoId = videoId;
			this.title = title;
			this.loc1 = loc1;
			this.loc2 = loc2;
		}
	}

	private BackendServer(int port, int webPort) throws IOException {
		InetAddress lo = InetAddress.getLoopbackAddress();
		server = new ServerSocket(port, 50, lo);
		http = HttpServer.create(new InetSocketAddress(lo, webPort), 0);
		base = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort();
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(zip)) {
			z.putNextEntry(new ZipEntry("README"));
			z.write("stand-in package".getBytes());
		}
		apk = zip.toByteArray();
		http.createContext("/", new Web(this));
		http.setExecutor(Executors.newCachedThreadPool(r -> daemon(new Thread(r, "backend-http"))));
		http.start();
		daemon(new Thread(this::accept, "backend-accept")).start();
	}

	/** Starts the stand-in once per class loader on free loopback ports and points unset host/port/web at it. */
	public static synchronized BackendServer startLocal() {
		if (local == null) {
			try {
				local = new BackendServer(0, 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			setIfUnset("host", InetAddress.getLoopbackAddress().getHostAddress());
			setIfUnset("port", "" + local.port());
			setIfUnset("web", local.base.substring("http://".length()));
		}
		return local;
	}

	public static void main(String[] args) throws Exception {
		BackendServer s = new BackendServer(Integer.getInteger("port", 0), Integer.getInteger("webport", 0));
		System.out.println("backend: socket port " + s.port() + ", http " + s.base);
		Thread.currentThread().join();
	}

	/** Drops every client connection, as a server restart or a network loss would. */
	public void dropClients() {
		clients.forEach(c -> close(c.socket));
	}

	public int port() {
		return server.getLocalPort();
	}

	public int webPort() {
		return http.getAddress().getPort();
	}

	/** The user id of an account, 0 if there is none. */
	public long userId(int platform, String account) {
		synchronized (lock) {
			User u = accounts.get(platform + ":" + account);
			return u == null ? 0 : u.id;
		}
	}

	/** The last SMS code issued to a phone (10001), null if none is pending. */
	public String smsCode(String phone) {
		synchronized (lock) {
			return smsCodes.get(phone);
		}
	}

	/** Whether a user is signed in on some connection. */
	public boolean isSignedIn(long userId) {
		synchronized (lock) {
			return users.containsKey(userId) && users.get(userId).client != null;
		}
	}

	/** Reports and ad-statistics notices received over HTTP ("path param"), oldest first. */
	public List<String> reports() {
		synchronized (lock) {
			return new ArrayList<>(reports);
		}
	}

	public boolean isFollowing(long a, long b) {
		synchronized (lock) {
			return users.containsKey(a) && users.get(a).follows.contains(b);
		}
	}

	public boolean isBlacklisted(long a, long b) {
		synchronized (lock) {
			return users.containsKey(a) && users.get(a).black.contains(b);
		}
	}

	/** Whether a user gets a push when the host goes live: the user's switch (12008) and the one for that host (12009). */
	public boolean isReminded(long userId, long hostId) {
		synchronized (lock) {
			User u = users.get(userId);
			return u.remind && !u.remindOff.contains(hostId);
		}
	}

	public boolean isLive(long hostId) {
		synchronized (lock) {
			return rooms.containsKey(hostId);
		}
	}

	/** The push URL a live host reported (13105), null when the host is not live. */
	public String pushUrl(long hostId) {
		synchronized (lock) {
			Room r = rooms.get(hostId);
			return r == null ? null : r.pushUrl;
		}
	}

	/** Moves a live room's start back, as if the host had been live that much longer. */
	public void backdateLive(long hostId, long secs) {
		synchronized (lock) {
			rooms.get(hostId).start -= secs * 1000;
		}
	}

	/** Ids of the audience in a host's room, empty when the host is not live. */
	public List<Long> audience(long hostId) {
		synchronized (lock) {
			Room r = rooms.get(hostId);
			return r == null ? List.of() : r.audience.stream().map(u -> u.id).toList();
		}
	}

	/** A privilege level (above 1: an entrance effect in rooms), as a purchase would grant. */
	public void setPrivilege(long userId, int n) {
		synchronized (lock) {
			users.get(userId).priv = n;
		}
	}

	/** A user's profile as stored: nick, sex, birthday, province, city, signature, avatar URL, cover URL. */
	public List<String> profile(long userId) {
		synchronized (lock) {
			User u = users.get(userId);
			return List.of(u.nick, "" + u.sex, u.birthday, u.loc1, u.loc2, u.desc, u.avatar, u.bgPic);
		}
	}

	/** Experience as gifts would earn it; the level follows (1000 a level). */
	public void setExp(long userId, long exp) {
		synchronized (lock) {
			users.get(userId).exp = exp;
			users.get(userId).lv = 1 + (int) (exp / 1000);
		}
	}

	/** A host's box office starts over, as a new ranking period would. */
	public void clearBoxOffice(long hostId) {
		synchronized (lock) {
			users.get(hostId).received.clear();
		}
	}

	public void setDiamonds(long userId, long n) {
		synchronized (lock) {
			users.get(userId).diamond = n;
		}
	}

	public long diamonds(long userId) {
		synchronized (lock) {
			return users.get(userId).diamond;
		}
	}

	/** Heartbeats (10006) received from all clients so far. */
	public int heartbeats() {
		synchronized (lock) {
			return heartbeats;
		}
	}

	public long coins(long userId) {
		synchronized (lock) {
			return users.get(userId).coin;
		}
	}

	public void setAppVersion(int code) {
		synchronized (lock) {
			versionCode = code;
		}
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static long secs() {
		return now() / 1000;
	}

	private static void setIfUnset(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	private static Thread daemon(Thread t) {
		t.setDaemon(true);
		return t;
	}

	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Client c = new Client(server.accept());
				clients.add(c);
				daemon(new Thread(c, "backend-client")).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	final class Client implements Runnable {
		final Socket socket;
		private final DataOutputStream out;
		User user;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		}

		@Override
		public void run() {
			try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
				while (true) {
					int len = in.readInt(), cmd = in.readUnsignedShort();
					if (len < 6 || len > 32767 + 6) {
						break;
					}
					byte[] body = new byte[len - 6];
					in.readFully(body);
					synchronized (lock) {
						try {
							handle(this, cmd, new In(body));
						} catch (IOException | RuntimeException e) {
							System.err.println("backend: bad " + cmd + " request: " + e);
						}
					}
				}
			} catch (IOException ignored) {
			} finally {
				synchronized (lock) {
					signOff(this, false);
				}
				clients.remove(this);
				close(socket);
			}
		}

		void send(Out o) {
			byte[] f = o.frame();
			if (f != null) {
				send(f);
			}
		}

		void send(byte[] f) {
			try {
				synchronized (out) {
					out.write(f);
					out.flush();
				}
			} catch (IOException e) {
				close(socket);
			}
		}
	}

	// ---- helpers on the state (callers hold the lock) ----

	private static void push(User u, Out o) {
		if (u != null && u.client != null) {
			u.client.send(o);
		}
	}

	private static void toRoom(Room r, Out o, boolean host) {
		byte[] f = o.frame();
		if (f == null) {
			return;
		}
		if (host && r.host.client != null) {
			r.host.client.send(f);
		}
		for (User a : r.audience) {
			if (a.client != null) {
				a.client.send(f);
			}
		}
	}

	/** 0 none, 1 a follows b, 2 b follows a, 3 both, 4 a has blacklisted b. */
	static int relation(User a, User b) {
		if (a.black.contains(b.id)) {
			return 4;
		}
		return (a.follows.contains(b.id) ? 1 : 0) + (b.follows.contains(a.id) ? 2 : 0);
	}

	private static boolean unfollow(User a, User b) {
		a.remindOff.remove(b.id);
		return a.follows.remove(b.id);
	}

	private List<User> fans(User u) {
		return users.values().stream().filter(f -> f.follows.contains(u.id)).toList();
	}

	/** One page of a list; start counts from 1 as the app's pagers do. */
	private static <T> List<T> page(List<T> all, long start, int len) {
		int from = (int) Math.min(all.size(), Math.max(start, 1) - 1);
		return all.subList(from, Math.min(all.size(), from + len));
	}

	private List<User> ids(Iterable<Long> ids) {
		List<User> l = new ArrayList<>();
		ids.forEach(id -> l.add(users.get(id)));
		return l;
	}

	private static <T> List<Out> items(List<T> l, Function<T, Out> f) {
		return l.stream().map(f).toList();
	}

	/** The room a user hosts, else the one the user watches. */
	private Room roomOf(User u) {
		Room own = rooms.get(u.id);
		return own != null ? own : u.in;
	}

	private long videoCount(User u) {
		return videos.stream().filter(v -> v.host() == u).count();
	}

	String img(String name) {
		return base + "/img/" + name + ".png";
	}

	Gift gift(long id) {
		return gifts.stream().filter(g -> g.id() == id).findFirst().orElse(null);
	}

	User userOf(String id) {
		try {
			return users.get(Long.parseLong(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private Out balances(User u, int... types) {
		List<Out> l = new ArrayList<>();
		for (int t : types) {
			l.add(new Out(0).u8(t).u32(t == 1 ? u.coin : t == 2 ? u.coinEx : t == 3 ? u.diamond : t == 12 ? u.giveDonate : u.chargeFen));
		}
		return new Out(11013).list(l, 0);
	}

	private void leave(User u) {
		Room r = u.in;
		if (r != null) {
			r.audience.remove(u);
			u.in = null;
			toRoom(r, new Out(13116).u32(u.id).u32(r.audience.size()), true);
			toRoom(r, new Out(13117).list(top(r), 0), true);
		}
	}

	/** Ends a room: the audience gets 13113 and leaves. */
	private void closeRoom(Room r) {
		long secs = (now() - r.start) / 1000;
		toRoom(r, new Out(13113).u32(r.host.id).u32(r.viewers.size()).u32(secs), false);
		r.audience.forEach(a -> a.in = null);
		rooms.remove(r.host.id);
		r.host.liveSecs += secs;
	}

	/** A dropped connection or a logout: the user leaves any room; a host's room waits (or closes on logout). */
	private void signOff(Client c, boolean logout) {
		User u = c.user;
		if (u == null || u.client != c) {
			return;
		}
		u.client = null;
		u.lastLogout = secs();
		leave(u);
		Room own = rooms.get(u.id);
		if (own != null && logout) {
			closeRoom(own);
		} else if (own != null && !own.away) {
			own.away = true;
			toRoom(own, new Out(13119).u8(1).str("主播暂时离开"), false);
		}
		if (logout) {
			c.user = null;
		}
	}

	// ---- struct writers ----

	private Out userInfo(int result, User u) {
		User x = u != null ? u : new User(0, "");
		Room r = rooms.get(x.id);
		// exp as the app shows it: within the level, of the level's 1000
		return new Out(10000).u16(result).u32(x.id).u16(x.lv).u32(x.exp % 1000).u32(1000).u8(x.priv).str(x.nick).str("" + x.id)
				.u8(x.needAvatar ? 1 : 0).str(x.avatar).str(x.bgPic).u8(x.sex).u32(x.lastLogout).u32(x.coin).u32(x.coinEx)
				.u32(x.diamond).u32(x.giveDonate).u32(x.chargeFen).u32(x.follows.size()).u32(fans(x).size()).str(x.desc).u16(0)
				.str(x.birthday).str(x.loc1).str(x.loc2).u16(videoCount(x)).u32(x.liveSecs).str(x.cookie)
				.u32(r != null ? x.id : 0).str(r != null ? "" + x.id : "").u32(0).u32(x.created / 1000).str(x.qq).str(x.phone)
				.str(x.weixin).str(x.weibo).u8(x.remind ? 1 : 0).str(x.avatar);
	}

	/** The user rows of 12000 and 12010 (UserInfo / UserDetail). */
	private static Out userRow(User u) {
		return new Out(0).u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.lv).str(u.desc).u16(0).u8(0);
	}

	private static Out someAudience(User u) {
		return new Out(0).u32(u.id).str(u.nick).str(u.avatar).u16(0).u16(u.lv).u8(0);
	}

	private static Out mgr(User u, boolean priv) {
		Out o = new Out(0).u32(u.id).str(u.avatar).str(u.nick).u16(u.lv);
		return priv ? o.u8(0) : o;
	}

	/** AudienceInfo / AudienceBrief: an amount and a user. */
	private Out ranked(Map.Entry<Long, Long> e) {
		User u = users.get(e.getKey());
		return new Out(0).u32(e.getValue()).u32(u.id).str(u.nick).str(u.avatar).u8(u.sex).u16(u.lv).u8(0);
	}

	private static List<Map.Entry<Long, Long>> byAmount(Map<Long, Long> m) {
		List<Map.Entry<Long, Long>> l = new ArrayList<>(m.entrySet());
		l.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
		return l;
	}

	/** VideoRoomInfo / VideoRoomBrief / VideoRoomDetail. */
	private static Out roomRow(Room r, boolean priv) {
		User h = r.host;
		Out o = new Out(0).i64(r.videoId).u32(h.id).str(r.title).str(r.title).str(h.nick).str(h.avatar).u16(0).u16(h.lv)
				.str(h.avatar).u32(r.audience.size()).u32(r.coins).str(r.loc1).str(r.loc2);
		return priv ? o.u8(0) : o;
	}

	/** Open rooms, newest first. */
	private List<Room> liveRooms() {
		List<Room> l = new ArrayList<>(rooms.values());
		l.sort(Comparator.comparingLong((Room r) -> r.start).reversed());
		return l;
	}

	private static List<Out> top(Room r) {
		List<User> l = new ArrayList<>(r.audience);
		l.sort(Comparator.comparingInt((User u) -> u.lv).reversed());
		return items(page(l, 1, 20), BackendServer::someAudience);
	}

	private Out chatTo(User from, User to, List<Msg> msgs, int cmd) {
		return new Out(cmd).u32(from.id).str(from.nick).str(from.avatar).u8(relation(to, from))
				.list(items(msgs, m -> new Out(0).u32(m.time()).str(m.content())), 1).u8(0);
	}

	/** 12030: queued private messages grouped by sender; the queue empties. */
	private Out inbox(User me) {
		Map<User, List<Msg>> bySender = new LinkedHashMap<>();
		me.inbox.forEach(m -> bySender.computeIfAbsent(m.from(), k -> new ArrayList<>()).add(m));
		me.inbox.clear();
		List<Out> l = new ArrayList<>();
		bySender.forEach((from, msgs) -> l.add(chatTo(from, me, page(msgs, 1, 20), 0)));
		return new Out(12030).list(l, 0);
	}

	/** A system notice: the app files notices by sender id, 101 being its "系统消息" type. */
	private static Out notice(Msg n, int cmd) {
		return new Out(cmd).i64(n.id()).u32(101).str("系统消息").u32(n.time()).str(n.content());
	}

	// ---- the protocol ----

	private void handle(Client c, int cmd, In in) throws IOException {
		User me = c.user;
		if (me == null && cmd != 10000 && cmd != 10001 && cmd != 10006) {
			System.err.println("backend: " + cmd + " before login, ignored");
			return;
		}
		switch (cmd) {
		case 10000 -> login(c, in);
		case 10001 -> {
			String phone = in.str();
			boolean ok = phone.matches("\\+?[0-9]{5,20}");
			if (ok) {
				smsCodes.put(phone, String.format("%06d", rnd.nextInt(1000000)));
			}
			c.send(new Out(10001).u8(ok ? 1 : 0));
		}
		case 10002 -> {
			int succ = in.u8();
			in.u8();
			if (succ == 1) {
				me.needAvatar = false;
			}
			c.send(new Out(10002).u8(1));
		}
		case 10003 -> {
			reports.add(me.id + ": " + in.str());
			c.send(new Out(10003).u8(1));
		}
		case 10004 -> {
			int platform = in.u16();
			String account = in.str(), verified = in.str();
			User owner = accounts.get(platform + ":" + account);
			int res = account.isEmpty() ? 0 : owner != null && owner != me ? 2 : 1;
			if (res == 1) {
				bind(me, platform, account);
			}
			c.send(new Out(10004).u8(res));
		}
		case 10006 -> {
			heartbeats++;
			c.send(new Out(10006));
		}
		case 10007 -> {
			c.send(new Out(10007).u8(1));
			signOff(c, true);
		}
		case 10011 -> c.send(new Out(10011).list(items(me.notices, n -> new Out(0).str("系统消息").str(n.content())), 0));
		case 10012 -> c.send(new Out(10012).u8(in.str().equals(smsCodes.get(me.phone)) ? 1 : 0));
		case 10021 -> {
			User t = users.get(in.u32());
			User x = t != null ? t : new User(0, "");
			Room r = rooms.get(x.id);
			c.send(new Out(10021).u16(t != null ? 1 : 0).u32(x.id).u16(x.lv).u16(x.exp).u16(0).str(x.nick).str(x.avatar)
					.str(x.bgPic).u8(x.sex).u32(x.lastLogout).u32(x.coin).u32(x.giveDonate).u32(x.follows.size())
					.u32(fans(x).size()).str(x.desc).u16(0).str(x.birthday).str(x.loc1).str(x.loc2).u16(videoCount(x))
					.u32(x.liveSecs).u8(relation(me, x)).u8(r != null ? 1 : 0).str("" + x.id).u8(0).str(x.avatar)
					.i64(r != null ? r.videoId : 0));
		}
		case 10023 -> c.send(new Out(10023).u32(fans(me).size()).u16(videoCount(me)));
		case 10041 -> c.send(new Out(10041).u8(in.u16() > 0 ? 1 : 0));
		case 11002 -> {
			String nick = in.str();
			int sex = in.u8();
			String birthday = in.str(), l1 = in.str(), l2 = in.str();
			// 3: another user has the nickname, 4: it is all digits; nothing changes then
			int res = nick.matches("[0-9]+") ? 4 : users.values().stream().anyMatch(u -> u != me && u.nick.equals(nick)) ? 3 : 1;
			if (res == 1) {
				me.nick = nick.isEmpty() ? me.nick : nick;
				me.sex = sex;
				me.birthday = birthday;
				me.loc1 = l1;
				me.loc2 = l2;
			}
			c.send(new Out(11002).u8(res).str(me.nick).u8(me.sex).str(me.birthday).str(me.loc1).str(me.loc2));
		}
		case 11004 -> {
			me.desc = in.str();
			c.send(new Out(11004).str(me.desc));
		}
		case 11013 -> c.send(balances(me, 1, 2, 3, 12, 13));
		case 11020 -> {
			long id = in.u16();
			long[] x = exchanges.stream().filter(e -> e[0] == id).findFirst().orElse(null);
			int res = x == null ? 0 : me.coinEx < x[2] ? 2 : 1;
			if (res == 1) {
				me.coinEx -= x[2];
				me.diamond += x[1];
				me.diamondLog.add(new Log(secs(), x[1], "票房兑换"));
				c.send(balances(me, 2, 3));
			}
			c.send(new Out(11020).u8(res).u32(res == 1 ? x[2] : 0).u32(res == 1 ? x[1] : 0));
		}
		case 11021 -> {
			long start = in.u32();
			List<Log> l = new ArrayList<>(me.diamondLog);
			Collections.reverse(l);
			c.send(new Out(11021).list(items(page(l, start, in.u8()), g -> new Out(0).u32(g.time()).u32(g.num()).str(g.what())), 0));
		}
		case 12000, 12001, 12007 -> {
			User t = users.getOrDefault(in.u32(), me);
			long start = in.u32();
			int len = in.u8();
			if (cmd == 12001) {
				c.send(new Out(cmd).list(items(page(fans(t), start, len), u -> new Out(0).u32(u.id).str(u.nick)
						.str(u.avatar).u8(u.sex).u16(u.lv).str(u.desc).u16(0).u8(me.follows.contains(u.id) ? 1 : 0).u8(0)), 0));
			} else if (cmd == 12000) {
				c.send(new Out(cmd).list(items(page(ids(t.follows), start, len), BackendServer::userRow), 0));
			} else {
				// the app reads the sex slot of each row as that anchor's push switch
				c.send(new Out(cmd).list(items(page(ids(t.follows), start, len), u -> new Out(0).u32(u.id).str(u.nick)
						.str(u.avatar).u8(t.remindOff.contains(u.id) ? 0 : 1).u8(0)), 0));
			}
		}
		case 12002, 12005, 12011, 12013 -> relate(me, cmd, users.get(in.u32()));
		case 12008 -> {
			long id = in.u32();
			int remind = in.u8();
			if (id == me.id) {
				me.remind = remind == 1;
			}
			c.send(new Out(12008).u8(id == me.id ? 1 : 0));
		}
		case 12009 -> {
			in.u32();
			long tar = in.u32();
			int remind = in.u8();
			boolean ok = me.follows.contains(tar);
			if (ok && remind == 1) {
				me.remindOff.remove(tar);
			} else if (ok) {
				me.remindOff.add(tar);
			}
			c.send(new Out(12009).u8(ok ? 1 : 0));
		}
		case 12010 -> c.send(new Out(12010).list(items(ids(me.black), BackendServer::userRow), 0));
		case 12020 -> {
			long begin = in.i64();
			List<Msg> l = me.notices.stream().filter(n -> n.id() > begin).toList();
			c.send(new Out(12020).list(items(l, n -> notice(n, 0)), 0));
		}
		case 12022 -> {
			long id = in.i64();
			c.send(new Out(12022).u8(me.notices.removeIf(n -> n.id() == id) ? 1 : 0).i64(id));
		}
		case 12023 -> {
			Msg m = me.lastSent;
			c.send(m == null ? new Out(12023).i64(0).u32(0).str("").str("").u32(0)
					: new Out(12023).i64(m.id()).u32(m.to().id).str(m.to().nick).str(m.content()).u32(m.time()));
		}
		case 12030 -> c.send(inbox(me));
		case 12031 -> {
			int idFromClient = in.u16();
			User to = users.get(in.u32());
			String content = in.str();
			int res = to == null || to == me || content.isEmpty() ? 0 : to.black.contains(me.id) ? 2 : 1;
			long time = secs();
			c.send(new Out(12031).u8(res).u16(idFromClient).u32(time).str(content).u8(to == null ? 0 : relation(me, to)));
			if (res == 1) {
				Msg m = new Msg(seq++, me, to, time, content);
				me.lastSent = m;
				if (to.client != null) {
					to.client.send(chatTo(me, to, List.of(m), 12033));
				} else {
					to.inbox.add(m);
				}
			}
		}
		case 13000 -> {
			User t = users.getOrDefault(in.u32(), me);
			long start = in.u32();
			List<Map.Entry<Long, Long>> l = byAmount(t.received);
			int rank = l.stream().map(Map.Entry::getKey).toList().indexOf(me.id) + 1;
			c.send(new Out(13000).u32(t.received.values().stream().mapToLong(Long::longValue).sum())
					.list(items(page(l, start, in.u8()), this::ranked), 8).u32(rank == 0 ? -2 : rank > 200 ? -1 : rank)
					.u32(t.received.getOrDefault(me.id, 0L)));
		}
		case 13001 -> {
			long start = in.u32();
			c.send(new Out(13001).u32(me.diamond).list(items(page(byAmount(me.spent), start, in.u8()), this::ranked), 0));
		}
		case 13011 -> sendGift(c, me, in);
		case 13101 -> {
			String title = in.str(), l1 = in.str(), l2 = in.str();
			int res = title.isBlank() ? 0 : title.length() > 32 ? 2 : 1;
			if (res == 1) {
				openRoom(me, title, l1, l2);
			}
			c.send(new Out(13101).u8(res));
		}
		case 13102 -> {
			String txId = in.str();
			int minSecs = in.u16();
			Room r = rooms.get(me.id);
			if (r == null) {
				c.send(new Out(13102).u8(0).u32(me.coin).u32(0).u32(0).u32(0).u32(0).u8(0).i64(0));
				return;
			}
			long secs = (now() - r.start) / 1000;
			boolean save = secs >= minSecs;
			if (save) {
				videos.add(new Video(r.videoId, me, r.title, txId, secs(), secs, r.viewers.size(), r.coins, r.praise));
			}
			c.send(new Out(13102).u8(1).u32(me.coin).u32(r.coins).u32(r.viewers.size()).u32(r.praise).u32(secs)
					.u8(save ? 1 : 0).i64(r.videoId));
			closeRoom(r);
		}
		case 13104 -> {
			User t = users.get(in.u32());
			Room r = roomOf(me);
			boolean ok = r != null && t != null && t.in == r && (r.host == me || r.host.managers.contains(me.id));
			if (ok) {
				leave(t);
				push(t, new Out(13104).u8(1));
			}
		}
		case 13105 -> {
			Room r = rooms.get(me.id);
			if (r != null) {
				r.pushUrl = in.str();
			}
			c.send(new Out(13105).u8(r != null ? 1 : 0));
		}
		case 13107 -> {
			Room r = roomOf(me);
			User host = in.u8() == 1 || r == null ? me : r.host;
			c.send(new Out(13107).list(items(ids(host.managers), u -> mgr(u, true)), 0));
		}
		case 13108, 13109 -> {
			User t = users.get(in.u32());
			boolean ok = t != null && t != me && (cmd == 13108 ? me.managers.add(t.id) : me.managers.remove(t.id));
			Out o = cmd == 13108 ? new Out(cmd).u32(ok ? t.id : 0).str(ok ? t.nick : "").u16(ok ? t.lv : 0) : new Out(cmd).u32(ok ? t.id : 0);
			Room r = rooms.get(me.id);
			if (ok && r != null) {
				toRoom(r, o, true);
			} else {
				c.send(o);
			}
		}
		case 13110 -> {
			in.u32();
			Room r = rooms.get(me.id);
			if (r != null && r.away) {
				r.away = false;
				toRoom(r, new Out(13119).u8(2).str(""), false);
			}
			c.send(new Out(13110).u8(r != null ? 1 : 0));
		}
		case 13111 -> enterRoom(c, me, rooms.get(in.u32()));
		case 13112 -> {
			boolean in_ = me.in != null;
			leave(me);
			c.send(new Out(13112).u8(in_ ? 1 : 0));
		}
		case 13118 -> {
			Room r = roomOf(me);
			long p = in.u32();
			List<User> l = r == null ? List.of() : r.audience;
			c.send(new Out(13118).list(items(page(l, (Math.max(p, 1) - 1) * 10 + 1, 10), BackendServer::someAudience), 0));
		}
		case 13120 -> {
			Room r = roomOf(me);
			c.send(new Out(13120).list(r == null ? List.of() : items(ids(r.gagged.keySet()), u -> mgr(u, false)), 0));
		}
		case 13121, 13122 -> {
			User t = users.get(in.u32());
			Room r = roomOf(me);
			boolean host = r != null && r.host == me;
			boolean ok = t != null && r != null && t != r.host && (host || r.host.managers.contains(me.id))
					&& (cmd == 13121 ? r.gagged.put(t.id, host ? 5 : 6) == null : r.gagged.remove(t.id) != null);
			Out o = cmd == 13121 ? new Out(cmd).u32(ok ? t.id : 0).str(ok ? t.nick : "").u16(ok ? t.lv : 0).u8(host ? 1 : 2)
					: new Out(cmd).u32(ok ? t.id : 0);
			if (ok) {
				toRoom(r, o, true);
			} else {
				c.send(o);
			}
		}
		case 13123 -> {
			int type = in.u8();
			String msg = in.str();
			Room r = roomOf(me);
			int res = r == null ? 2 : r.gagged.getOrDefault(me.id, msg.isBlank() ? 0 : 1);
			c.send(new Out(13123).u8(res));
			if (res == 1) {
				// a sender's chats that follow within a second are queued: clients spread them out
				int queue = now() - me.lastChat < 1000 ? 1 : 0;
				me.lastChat = now();
				toRoom(r, new Out(13124).u8(type).u32(me.id).str(me.nick).str(me.avatar).u16(0).str(msg).u16(me.lv).u8(me.priv).u8(queue), true);
			}
		}
		case 13130 -> {
			Room r = roomOf(me);
			if (r != null) {
				r.praise++;
				toRoom(r, new Out(13130).u32(me.id).str(me.nick).u16(me.lv).u8(0), true);
			}
		}
		case 13201 -> {
			List<Room> hot = liveRooms();
			hot.sort(Comparator.comparingInt((Room r) -> r.audience.size()).reversed());
			c.send(new Out(13201).list(items(hot, r -> roomRow(r, true)), 0));
		}
		case 13202 -> c.send(new Out(13202).list(items(liveRooms(), r -> roomRow(r, false)), 0));
		case 13203 -> c.send(new Out(13203).u8(1)
				.list(items(liveRooms().stream().filter(r -> me.follows.contains(r.host.id)).toList(), r -> roomRow(r, true)), 0));
		case 13210 -> {
			User t = users.getOrDefault(in.u32(), me);
			List<Video> l = new ArrayList<>(videos.stream().filter(v -> v.host() == t).toList());
			l.sort(in.u8() == 1 ? Comparator.comparingLong(Video::created).reversed() : Comparator.comparingLong(Video::watched).reversed());
			c.send(new Out(13210).list(items(l, v -> new Out(0).i64(v.id()).str(v.title()).u32(v.created()).u32(v.secs())
					.u32(v.watched()).u32(v.coins()).str(t.avatar).str(v.txId()).u32(v.praise())), 0));
		}
		case 13211 -> {
			List<Video> l = new ArrayList<>(videos.stream().filter(v -> me.follows.contains(v.host().id)).toList());
			Collections.reverse(l);
			c.send(new Out(13211).list(items(l, v -> new Out(0).str(v.host().nick).u16(v.host().lv).u32(v.host().id).i64(v.id())
					.str(v.title()).u32(v.created()).u32(v.secs()).u32(v.watched()).u32(v.coins()).str(v.host().avatar)
					.str(v.txId()).u32(v.praise()).u8(0)), 0));
		}
		case 13212 -> {
			long id = in.i64();
			c.send(new Out(13212).u8(videos.removeIf(v -> v.id() == id && v.host() == me) ? 1 : 0).i64(id));
		}
		case 14000 -> {
			String q = in.str().trim().toLowerCase();
			int start = in.u8();
			List<User> found = q.isEmpty() ? List.of()
					: users.values().stream().filter(u -> u.nick.toLowerCase().contains(q) || q.equals("" + u.id)).toList();
			List<Room> live = q.isEmpty() || start > 1 ? List.of()
					: liveRooms().stream().filter(r -> found.contains(r.host) || r.title.toLowerCase().contains(q)).toList();
			c.send(new Out(14000).list(items(page(found, start, 15), u -> new Out(0).u32(u.id).str(u.nick).u8(u.sex)
					.str(u.avatar).u16(u.lv).str(u.desc).u8(relation(me, u)).u32(fans(u).size()).u8(rooms.containsKey(u.id) ? 1 : 0)
					.u32(rooms.containsKey(u.id) ? rooms.get(u.id).videoId : 0).u8(0).u8(0)), 1000)
					.list(items(live, r -> new Out(0).u32(r.host.id).str("" + r.host.id).str(r.host.nick).u8(r.host.sex)
							.str(r.host.avatar).str(r.host.avatar).str(r.title).u32(r.audience.size()).u8(1).u32(r.videoId).u8(0)
							.u8(0)), 0));
		}
		case 14001 -> {
			List<User> l = new ArrayList<>(users.values());
			l.remove(me);
			l.sort(Comparator.comparingInt((User u) -> fans(u).size()).reversed());
			c.send(new Out(14001).list(items(page(l, 1, 20), u -> new Out(0).u32(u.id).str(u.nick).u8(u.sex).str(u.avatar).u16(u.lv)
					.str(u.desc).u8(relation(me, u)).u32(fans(u).size()).u8(0)), 0));
		}
		case 15000 -> {
			int platform = in.u16();
			long product = in.u32();
			if (goods.stream().noneMatch(g -> g[0] == product)) {
				c.send(new Out(15001).u8(2));
			} else {
				// the order the pay SDK is handed (WeChat: its JSON, Alipay: an order string); nobody pays it
				String order = "CP" + seq++;
				c.send(new Out(15000).u16(platform).u32(product).str(order).str(platform == 3 ? "{\"appid\":\"wx-stand-in\",\"partnerid\":\"1\",\"prepayid\":\""
						+ order + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + order + "\",\"timestamp\":\"" + secs() + "\",\"sign\":\"-\"}"
						: "out_trade_no=\"" + order + "\"&subject=\"" + product + "\""));
			}
		}
		case 15001, 15003 -> c.send(new Out(15001).u8(0));
		case 15004 -> c.send(new Out(15004).list(items(goods, g -> new Out(0).u32(g[0]).u32(g[1]).u32(g[2]).str(g[2] + "钻石")), 0));
		case 16000 -> c.send(new Out(16000).list(items(gifts, g -> new Out(0).u32(g.id()).str(g.name()).u32(g.diamond()).u32(g.coin())
				.u16(100).u32(g.exp()).u32(gifts.indexOf(g)).u8(1).str(img("gift_" + g.id())).str("")), 0));
		// the app shows a row's second amount as the price (元) and its third as the diamonds gained
		case 16001 -> c.send(new Out(16001).list(items(exchanges, e -> new Out(0).u16(e[0]).u32(e[2]).u32(e[1])), 0));
		default -> System.err.println("backend: no answer for command " + cmd);
		}
	}

	private void login(Client c, In in) throws IOException {
		int platform = in.u16();
		String account = in.str(), nick = in.str(), avatar = in.str();
		int sex = in.u8();
		String verified = in.str(), token = in.str();
		in.u8();
		String birthday = in.str(), l1 = in.str(), l2 = in.str();
		String key = platform + ":" + account;
		User u = accounts.get(key);
		// A sign-in proves the account afresh (the SMS code, or a platform's access token) and issues
		// a new cookie; a re-login (auto login, reconnect) must show the cookie of the last sign-in.
		boolean signIn = platform == 1 ? verified.equals(smsCodes.get(account)) : u == null || !token.isEmpty();
		int result = account.isEmpty() ? 0 : signIn || u != null && verified.equals(u.cookie) ? 1 : 3;
		if (result != 1) {
			c.send(userInfo(result, null));
			return;
		}
		boolean fresh = u == null;
		if (fresh) {
			u = new User(nextUser++, "");
			u.nick = nick.isEmpty() ? "user" + u.id : nick;
			u.avatar = avatar;
			u.needAvatar = avatar.isEmpty();
			u.sex = sex;
			u.birthday = birthday;
			u.loc1 = l1;
			u.loc2 = l2;
			bind(u, platform, account);
			users.put(u.id, u);
		}
		if (signIn) {
			u.cookie = Long.toHexString(rnd.nextLong());
		}
		if (platform == 1) {
			smsCodes.remove(account);
		}
		if (c.user != null && c.user != u) {
			signOff(c, true);
		}
		if (u.client != null && u.client != c) {
			// Signed in elsewhere: the older connection is dropped; its cookie no longer signs in.
			u.client.user = null;
			close(u.client.socket);
		}
		u.client = c;
		c.user = u;
		c.send(userInfo(1, u));
		if (fresh) {
			Msg welcome = new Msg(seq++, null, u, secs(), "欢迎来到直播，" + u.nick + "！");
			u.notices.add(welcome);
			c.send(notice(welcome, 12021));
		}
		if (!u.inbox.isEmpty()) {
			c.send(inbox(u));
		}
	}

	/** Binds a platform account (1 phone, 2 QQ, 3 WeChat, 4 Weibo) to a user. */
	private void bind(User u, int platform, String account) {
		accounts.put(platform + ":" + account, u);
		switch (platform) {
		case 1 -> u.phone = account;
		case 2 -> u.qq = account;
		case 3 -> u.weixin = account;
		default -> u.weibo = account;
		}
	}

	/** 12002 follow, 12005 unfollow, 12011 blacklist, 12013 un-blacklist. */
	private void relate(User me, int cmd, User t) {
		boolean ok = t != null && t != me;
		if (ok && cmd == 12002) {
			ok = !t.black.contains(me.id) && !me.black.contains(t.id) && me.follows.add(t.id);
			if (ok) {
				push(t, new Out(12003).u32(me.id));
				Room r = rooms.get(t.id);
				if (r != null) {
					toRoom(r, new Out(12004).u32(me.id).str(me.nick).str(me.avatar).u32(me.sex).u32(me.lv).u8(0), true);
				}
			}
		} else if (ok && cmd == 12005) {
			ok = unfollow(me, t);
			if (ok) {
				push(t, new Out(12006).u32(me.id));
			}
		} else if (ok && cmd == 12011) {
			me.black.add(t.id);
			if (unfollow(me, t)) {
				push(t, new Out(12006).u32(me.id));
			}
		} else if (ok) {
			ok = me.black.remove(t.id);
		}
		push(me, new Out(cmd).u8(ok ? 1 : 0).u32(t == null ? 0 : t.id).u8(t == null ? 0 : relation(me, t)));
	}

	private void openRoom(User me, String title, String l1, String l2) {
		Room old = rooms.get(me.id);
		if (old != null) {
			closeRoom(old);
		}
		leave(me);
		Room r = new Room(me, seq++, title, l1, l2);
		rooms.put(me.id, r);
		for (User f : fans(me)) {
			if (f.remind && !f.remindOff.contains(me.id)) {
				f.pushes.add(Map.of("id", "" + seq++, "content", me.nick + "正在直播：" + title, "tar_id", "" + me.id,
						"room_id", "" + r.videoId));
			}
		}
	}

	private void enterRoom(Client c, User me, Room r) {
		if (r == null || r.host == me) {
			c.send(new Out(13111).u8(0).u32(r == null ? 0 : r.host.id).u32(0).u32(0).u32(0).u8(0).u16(0).u8(0));
			return;
		}
		if (me.in != r) {
			leave(me);
			r.audience.add(me);
			me.in = r;
		}
		r.viewers.add(me.id);
		c.send(new Out(13111).u8(1).u32(r.host.id).u32(r.audience.size()).u32(r.host.coin).u32(r.praise)
				.u8(me.follows.contains(r.host.id) ? 1 : 0).list(top(r), 1).u8(r.host.managers.contains(me.id) ? 1 : 0));
		toRoom(r, new Out(13115).u32(me.id).str(me.nick).str(me.avatar).u16(0).u16(me.lv).u32(r.audience.size()).u8(me.priv).u8(0), true);
		toRoom(r, new Out(13117).list(top(r), 0), true);
	}

	private void sendGift(Client c, User me, In in) throws IOException {
		Room r = rooms.get(in.u32());
		Gift g = gift(in.u32());
		int num = in.u16(), combo = in.u16();
		long price = g == null ? 0 : g.diamond() * num;
		int result = r == null ? 3 : g == null || num == 0 ? 0 : me.diamond < price ? 2 : 1;
		c.send(new Out(13011).u32(result));
		if (result != 1) {
			return;
		}
		User host = r.host;
		long value = g.coin() * num;
		me.diamond -= price;
		me.giveDonate += price;
		me.diamondLog.add(new Log(secs(), -price, "送出礼物"));
		me.spent.merge(host.id, price, Long::sum);
		me.exp += g.exp() * num;
		me.lv = 1 + (int) (me.exp / 1000);
		host.coin += value;
		host.coinEx += value;
		host.received.merge(me.id, value, Long::sum);
		r.coins += value;
		toRoom(r, new Out(13012).u32(me.id).str(me.nick).str(me.avatar).u32(0).u32(g.id()).u16(num).u16(combo).u32(value)
				.u16(me.lv).str(img("gift_" + g.id() + "_3")).str("").u8(0), true);
		c.send(balances(me, 3, 12));
		c.send(new Out(11011).u32(me.exp % 1000).u16(me.lv).u32(1000).u8(0));
		push(host, balances(host, 1, 2));
	}
}
