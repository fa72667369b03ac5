// Stand-in for the hall/room server behind libkutv (network/IChatRoomWorkLayer): accounts and rooms
// read from stubs/data/server.properties, replies built as the packet classes read them, on one thread.
package com.ku6.kutv.stubs;

import com.ku6.kutv.network.HallEventHandler;
import com.ku6.kutv.network.IChatRoomWorkLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.util.ReflectionHelpers;

public final class ServerStandIn {

	static final class Account {
		long id, coins, diamonds;
		String name, sign, token;
		byte level = 1;
		boolean visitor;
	}

	static final class Room {
		long id;
		int flags;
		String title, password;
		List<String> addresses;
		long[] mic = new long[2];
		short[] micSeconds = { -1, -1 };
		List<Long> users, order;
		Set<Long> forbidden = ConcurrentHashMap.newKeySet(); // read by IsForbidTalkInCurRoom off the worker
		List<String> said = new ArrayList<>();
		int capacity = Integer.MAX_VALUE;
		boolean adminsOnly;
	}

	private static final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<>(), r -> {
				Thread t = new Thread(r, "kutv-native");
				t.setDaemon(true);
				return t;
			});
	private static final Map<Long, Account> accounts = new LinkedHashMap<>();
	private static final Map<Long, Room> rooms = new ConcurrentHashMap<>();
	private static final Map<Integer, Integer> prices = new HashMap<>();
	private static final Properties conf = new Properties();
	private static IChatRoomWorkLayer layer;
	private static volatile HallEventHandler handler;
	private static volatile long self, room;
	private static long nextVisitor, seq;

	static {
		load(); // here, not on the worker, which would wait for this class to finish initializing
	}

	private ServerStandIn() {
	}

	/** The folder holding data/ and www/; the working directory's stubs/ unless -Dkutv.stubs says otherwise. */
	static File dir() {
		return new File(System.getProperty("kutv.stubs", "stubs"));
	}

	static synchronized IChatRoomWorkLayer layer() {
		HttpStandIn.start();
		if (layer == null) {
			layer = ReflectionHelpers.callConstructor(IChatRoomWorkLayer.class);
		}
		return layer;
	}

	// ---- the worker thread ----

	private static void run(Runnable task) {
		worker.execute(() -> {
			try {
				task.run();
			} catch (Throwable e) {
				if (handler != null) { // without the app's handler there is nobody to answer
					e.printStackTrace();
				}
			}
		});
	}

	private static <T> T call(Callable<T> task) {
		try {
			return worker.submit(task).get();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until every request and callback queued so far, and those they queue, have run. */
	public static void await() {
		do {
			call(() -> null);
		} while (!worker.getQueue().isEmpty());
	}

	// ---- data ----

	/** Reloads the data file and forgets the session (the event handler stays); the room list is the files' own again. */
	public static void reset() {
		HttpStandIn.changeRoomList(null, null);
		call(() -> {
			load();
			return null;
		});
	}

	private static void load() {
		try {
			conf.clear();
			try (InputStreamReader in = new InputStreamReader(
					new FileInputStream(new File(dir(), "data/server.properties")), StandardCharsets.UTF_8)) {
				conf.load(in);
			}
			accounts.clear();
			rooms.clear();
			for (String key : conf.stringPropertyNames()) {
				String[] f = conf.getProperty(key).split("\\|", -1);
				if (key.startsWith("user.")) {
					Account a = new Account();
					a.id = Long.parseLong(key.substring(5));
					a.name = f[0];
					a.sign = f[1];
					a.coins = Long.parseLong(f[2]);
					a.level = Byte.parseByte(f[3]);
					a.token = f[4].isEmpty() ? null : f[4];
					accounts.put(a.id, a);
				} else if (key.startsWith("room.")) {
					Room r = new Room();
					r.id = Long.parseLong(key.substring(5));
					r.title = f[0];
					r.password = f[1];
					r.flags = Integer.parseInt(f[2]);
					r.addresses = Arrays.asList(f[3].split(";"));
					List<Long> mic = ids(f[4]);
					for (int i = 0; i < mic.size() && i < 2; i++) {
						r.mic[i] = mic.get(i);
					}
					r.users = ids(f[5]);
					r.order = ids(f[6]);
					rooms.put(r.id, r);
				}
			}
			prices.clear();
			String xml = new String(Files.readAllBytes(new File(dir(), "www/present/main.xml").toPath()),
					StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("<Fid>(\\d+)</Fid>.*?<Fvalues>(\\d+)</Fvalues>", Pattern.DOTALL).matcher(xml);
			while (m.find()) {
				prices.put(Integer.valueOf(m.group(1)), Integer.valueOf(m.group(2)));
			}
			nextVisitor = Long.parseLong(conf.getProperty("visitorBase", "900001"));
			self = 0;
			room = 0;
		} catch (java.io.IOException e) {
			throw new IllegalStateException("stand-in data missing under " + dir().getAbsolutePath(), e);
		}
	}

	private static List<Long> ids(String list) {
		List<Long> out = new ArrayList<>();
		for (String s : list.split(",")) {
			if (!s.trim().isEmpty()) {
				out.add(Long.valueOf(s.trim()));
			}
		}
		return out;
	}

	// ---- the wire: little-endian, strings UTF-8 ended by 0 ----

	static final class Out {
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Out b(int v) {
			bytes.write(v);
			return this;
		}

		Out s(int v) {
			return b(v).b(v >> 8);
		}

		Out i(int v) {
			return s(v).s(v >> 16);
		}

		Out l(long v) {
			return i((int) v).i((int) (v >>> 32));
		}

		/** At most max content bytes, cut on a whole character, then the terminator. */
		Out t(String v, int max) {
			byte[] x = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
			int n = Math.min(x.length, max);
			while (n < x.length && n > 0 && (x[n] & 0xC0) == 0x80) {
				n--;
			}
			bytes.write(x, 0, n);
			return b(0);
		}

		/** UserBase as read with clientVersion 65; version carries the role (2 and up: admin). */
		Out user(Account a) {
			return l(a.id).t(a.name, 69).b(a.level).b(0).i(0).b(0).t(a.sign, 255).b(0).b(0).b(0).l(a.id).i(0).s(0);
		}

		byte[] get() {
			return bytes.toByteArray();
		}
	}

	private static final class In {
		private final ByteBuffer buf;

		In(byte[] b) {
			buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
		}

		long l() {
			return buf.getLong();
		}

		int i() {
			return buf.getInt();
		}

		int b() {
			return buf.get();
		}
	}

	// ---- requests from the app (called by ShadowChatRoomWorkLayer) ----

	static void setHandler(HallEventHandler h) {
		handler = h;
	}

	static long roomId() {
		return self != 0 ? room : 0;
	}

	static boolean forbidden() {
		Room r = rooms.get(room);
		return r != null && r.forbidden.contains(self);
	}

	/** OnHallConnect when the address is the hall's, which ends the old session; OnHallDisconnect otherwise. */
	private static boolean connect(String host, int port) {
		if (!(host + ":" + port).equals(conf.getProperty("hall"))) {
			handler.OnHallDisconnect();
			return false;
		}
		handler.OnHallConnect();
		dropSession();
		return true;
	}

	static void loginVisitor(String host, int port) {
		run(() -> {
			if (!connect(host, port)) {
				return;
			}
			Account a = new Account();
			a.id = nextVisitor++;
			a.name = "Guest" + a.id;
			a.sign = "";
			a.visitor = true;
			a.coins = Long.parseLong(conf.getProperty("visitorCoins", "0"));
			accounts.put(a.id, a);
			self = a.id;
			handler.OnHallLoginByVisitorResult(new Out().b(1).l(++seq).i(0).user(a).t("", 300).b(0).b(0).b(0)
					.t("", 300).get());
		});
	}

	static void loginToken(long id, long token, String host, int port, String name, String sign) {
		run(() -> {
			if (!connect(host, port)) {
				return;
			}
			Account a = accounts.get(id);
			if (a == null || a.token == null || !a.token.equals(String.valueOf(token))) {
				handler.OnHallLoginByOaResult(new Out().b(2).t("", 69).i(0).t("invalid token", 63).get());
				return;
			}
			if (name != null && !name.isEmpty()) {
				a.name = name;
			}
			if (sign != null && !sign.isEmpty()) {
				a.sign = sign;
			}
			self = id;
			Out o = new Out().b(1).t(String.valueOf(token), 69).i(0).b(0).user(a);
			o.i(0).b(0).s(0).t("", 512).b(0).i(0).i(0); // DeviceInfo
			handler.OnHallLoginByOaResult(o.t("", 300).b(0).b(0).b(0).t(a.name, 69).l(++seq).t("", 300).get());
		});
	}

	static void logout() {
		run(ServerStandIn::dropSession);
	}

	private static void dropSession() {
		leaveRoom();
		self = 0;
	}

	private static void leaveRoom() {
		Room r = rooms.get(room);
		if (r != null) {
			r.users.remove(self);
		}
		room = 0;
	}

	static void leave() {
		run(ServerStandIn::leaveRoom);
	}

	static void userCount(long id) {
		run(() -> {
			Room r = rooms.get(id);
			int n = r == null ? 0 : r.users.size();
			handler.OnHallGetRoomUserCountAck(new Out().l(self).l(id).i(n).i(n).get());
		});
	}

	static void basicInfo(byte[] req) {
		run(() -> {
			In in = new In(req);
			in.l();
			List<Room> found = new ArrayList<>();
			for (int n = in.b(); n > 0; n--) {
				Room r = rooms.get(in.l());
				if (r != null) {
					found.add(r);
				}
			}
			Out o = new Out().l(self).b(found.size());
			for (Room r : found) {
				o.l(r.id).i(0).l(0).t(r.title, 35).t("", 31).t("", 299).s(r.flags).s(0).b(r.password.isEmpty() ? 1 : 3);
			}
			handler.OnHallGetRoomBasicInfoAck(o.get());
		});
	}

	static void address(long id) {
		run(() -> {
			Room r = rooms.get(id);
			Out o = new Out().l(self).l(id).b(r == null ? 0 : r.addresses.size());
			for (int i = 0; r != null && i < r.addresses.size(); i++) {
				String[] a = r.addresses.get(i).split(":");
				o.i(ip(a[0])).s(Integer.parseInt(a[1]));
			}
			handler.OnHallGetRoomAddress(o.get());
		});
	}

	/** The first octet is the low byte, as TextUtil.ipToString reads it. */
	private static int ip(String dotted) {
		String[] p = dotted.split("\\.");
		int v = 0;
		for (int i = 3; i >= 0; i--) {
			v = (v << 8) | Integer.parseInt(p[i]);
		}
		return v;
	}

	static void enter(long id, String ipText, short port, String password) {
		run(() -> {
			Room r = rooms.get(id);
			// Nobody answers at an address the room doesn't have: the app times out and tries the next.
			if (self == 0 || r == null || !r.addresses.contains(ipText + ":" + (port & 0xFFFF))) {
				return;
			}
			if (!r.password.isEmpty() && !r.password.equals(password)) {
				handler.OnHallEnterRoomResult((byte) 7);
				return;
			}
			byte refused = r.users.size() >= r.capacity && !r.users.contains(self) ? (byte) 2
					: r.adminsOnly && accounts.get(self).level < 2 ? (byte) 8 : 0;
			if (refused != 0) {
				handler.OnHallEnterRoomResult(refused);
				return;
			}
			leaveRoom();
			if (!r.users.contains(self)) {
				r.users.add(self);
			}
			room = id;
			handler.OnRoomConnect();
			handler.OnHallLoginRoomAck(new Out().l(self).l(id).b(1).l(0).i(ip(ipText)).s(port).b(0).b(0).b(0)
					.t("", 799).b(1).b(0).get(), new int[0]);
			handler.OnHallEnterRoomResult((byte) 1);
		});
	}

	/** List 1 speakers (admins), 2 audience, 3 mic order; a page starts after the id from. */
	static void userList(byte type, long from) {
		run(() -> {
			Room r = rooms.get(room);
			if (r == null) {
				return;
			}
			List<Long> all = new ArrayList<>();
			for (Long id : type == 3 ? r.order : r.users) {
				Account a = accounts.get(id);
				if (type == 3 || a != null && (a.level >= 2) == (type == 1)) {
					all.add(id);
				}
			}
			int start = from == 0 ? 0 : all.indexOf(from) + 1;
			if (from != 0 && start == 0) {
				start = all.size();
			}
			List<Long> page = all.subList(start, Math.min(all.size(),
					start + Integer.parseInt(conf.getProperty("pageSize", "20"))));
			Out o = new Out().l(self).l(r.id).i(all.size()).b(page.size());
			for (long id : page) {
				o.l(id);
			}
			handler.OnHallGetRoomUserListAck(o.b(type).get());
		});
	}

	/** Answers a batch of ids with as many packets as needed, two users each. */
	static void userInfo(byte[] req) {
		run(() -> {
			In in = new In(req);
			in.l();
			in.l();
			List<Account> found = new ArrayList<>();
			for (int n = in.b(); n > 0; n--) {
				Account a = accounts.get(in.l());
				if (a != null) {
					found.add(a);
				}
			}
			for (int i = 0; i < found.size(); i += 2) {
				List<Account> part = found.subList(i, Math.min(i + 2, found.size()));
				Out o = new Out().l(self).b(part.size());
				for (Account a : part) {
					o.user(a).l(0);
				}
				handler.OnHallGetUserBasicInfoAck(o.get());
			}
		});
	}

	/** Entry i is mic i+1; an empty mic 1 before a used mic 2 is sent as id 0. */
	static void micUsers() {
		run(() -> {
			Room r = rooms.get(room);
			if (r == null) {
				return;
			}
			int n = r.mic[1] != 0 ? 2 : r.mic[0] != 0 ? 1 : 0;
			Out o = new Out().l(self).l(r.id).b(n);
			for (int i = 0; i < n; i++) {
				Account a = accounts.getOrDefault(r.mic[i], new Account());
				o.user(a).s(r.micSeconds[i]);
			}
			handler.OnHallGetMicUserInfoAck(o.get());
		});
	}

	static void accountInfo() {
		run(() -> {
			Account a = accounts.get(self);
			if (a != null) {
				handler.OnHallGetUserAccountInfoAck(new Out().l(a.id).l(0).l(a.id).b(a.level).l(a.coins * 100)
						.l(a.diamonds).t(a.name, 127).b(0).get());
			}
		});
	}

	/** Ack status: 1 sent, 5 forbidden, 6 public chat closed, 7 admins only, 9 no such user. */
	static void text(long to, byte mode, String xml) {
		run(() -> {
			Room r = rooms.get(room);
			Account a = accounts.get(self);
			if (r == null || a == null) {
				return;
			}
			byte status = r.forbidden.contains(self) ? 5 : (r.flags & 1) == 0 ? 6
					: (r.flags & 2) != 0 && a.level < 2 ? 7 : to != 0 && !r.users.contains(to) ? 9 : (byte) 1;
			handler.OnHallSendTextMsgAck(new Out().l(self).l(to).l(r.id).b(status).get());
			if (status == 1) {
				r.said.add(self + ":" + xml);
			}
		});
	}

	static void present(byte[] req) {
		run(() -> {
			In in = new In(req);
			give(in.l(), in.l(), in.l(), in.i(), in.i());
		});
	}

	/** Kind 0 ok, 101 unknown present, 102 visitor (no pay account), 103 receiver not in the room, 104 too few coins. */
	private static void give(long from, long to, long roomId, int presentId, int amount) {
		Room r = rooms.get(roomId);
		Account s = accounts.get(from), t = accounts.get(to);
		Integer price = prices.get(presentId);
		byte kind = s == null || s.visitor ? (byte) 102 : price == null || amount <= 0 ? (byte) 101
				: r == null || t == null || !r.users.contains(to) ? (byte) 103
						: s.coins < (long) price * amount ? (byte) 104 : 0;
		Out ack = new Out().l(from).l(to).l(roomId).i(presentId).i(amount).b(kind);
		if (kind == 0) {
			s.coins -= (long) price * amount;
			t.diamonds += (long) price * amount;
			ack.l(s.coins * 100);
		}
		if (from == self) {
			handler.OnHallSendPresentAckToSender(ack.get());
		}
		if (kind == 0 && to == self) {
			handler.OnHallSendPresentAckToRecver(new Out().l(from).l(to).l(roomId).i(presentId).i(amount)
					.l(t.diamonds).get());
		}
		if (kind == 0 && inRoom(roomId)) {
			handler.OnHallSendPresentNtf(new Out().l(from).l(to).l(roomId).i(presentId).i(amount).l(0).get());
		}
	}

	private static boolean inRoom(long roomId) {
		return self != 0 && room == roomId;
	}

	// ---- a test or run acting as other clients ----

	/** User fromId says text (plain, sent as one text item) in the room to everyone. */
	public static void say(long roomId, long fromId, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		String xml = "<msg><msgitem><type>0</type><fname>宋体</fname><fcolor>0</fcolor><fsize>13</fsize>"
				+ "<fflag>0</fflag><txt>" + escaped + "</txt></msgitem></msg>";
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null) {
				r.said.add(fromId + ":" + xml);
				if (inRoom(roomId) && fromId != self) {
					handler.OnHallTextMsgNty(new Out().l(fromId).l(0).l(roomId).b(1).t(xml, 300).get());
				}
			}
		});
	}

	/**
	 * User fromId in the room broadcasts text (kind 0, 7942) or sends a text call to the room (kind 1, 4214);
	 * kind 2 is a system message (7943) from the server, fromId 0.
	 */
	public static void notice(long roomId, long fromId, int kind, String text) {
		run(() -> {
			if (inRoom(roomId) && (kind == 2 || rooms.get(roomId).users.contains(fromId))) {
				Out o = new Out().l(fromId);
				if (kind == 0) {
					handler.OnHallSendBroadcastNtf(o.l(roomId).t(text, 500).get());
				} else if (kind == 1) {
					handler.OnSendTextCallNtf(o.l(roomId).t(text, 500).get());
				} else {
					handler.OnHallSystemMessageNtf(o.b(0).t(text, 500).get());
				}
			}
		});
	}

	/** User fromId gives count flowers to toId; both must be in the room. */
	public static void flowers(long roomId, long fromId, long toId, int count) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (inRoom(roomId) && r.users.contains(fromId) && r.users.contains(toId)) {
				handler.OnHallSendFlowersNtf(new Out().l(fromId).l(toId).l(roomId).b(count).get());
			}
		});
	}

	/** Sets the room's chat flags (1 public chat on, 2 admins only), read by later text acks and room infos. */
	public static void chatFlags(long roomId, int flags) {
		run(() -> rooms.get(roomId).flags = flags);
	}

	/** User fromId sends a present in the room, with the same checks as the app's own. */
	public static void present(long roomId, long fromId, long toId, int presentId, int amount) {
		run(() -> give(fromId, toId, roomId, presentId, amount));
	}

	public static void join(long roomId, long userId) {
		run(() -> {
			Room r = rooms.get(roomId);
			Account a = accounts.get(userId);
			if (r != null && a != null && !r.users.contains(userId)) {
				r.users.add(userId);
				if (inRoom(roomId)) {
					handler.OnHallChatUserStateChangedNtf(new Out().l(roomId).b(1).user(a).get());
				}
			}
		});
	}

	/** The user leaves; off the mic and the mic order first. */
	public static void leave(long roomId, long userId) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r == null || !r.users.contains(userId)) {
				return;
			}
			for (int i = 0; i < 2; i++) {
				if (r.mic[i] == userId) {
					stopMic(r, i + 1);
				}
			}
			if (r.order.contains(userId)) {
				queue(r, userId, false);
			}
			r.users.remove(userId);
			if (inRoom(roomId)) {
				handler.OnHallChatUserStateChangedNtf(new Out().l(roomId).b(2)
						.user(accounts.getOrDefault(userId, new Account())).get());
			}
		});
	}

	/** Puts the user on mic 1 or 2 for seconds (-1: managed by hand). */
	public static void micOn(long roomId, long userId, int mic, int seconds) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r == null) {
				return;
			}
			r.mic[mic - 1] = userId;
			r.micSeconds[mic - 1] = (short) seconds;
			if (inRoom(roomId)) {
				Out o = new Out().l(userId).l(roomId).b(1).i(3).i(0).s(0).s(0).s(0); // audio on
				for (int k = 0; k < 3; k++) {
					o.b(1).i(3).s(100).s(200).s(0).b(0); // video on, low/high bitrate
				}
				handler.OnHallStartMicNtf(o.s(seconds).b(mic).b(mic).get());
			}
		});
	}

	public static void micOff(long roomId, int mic) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null && r.mic[mic - 1] != 0) {
				stopMic(r, mic);
			}
		});
	}

	private static void stopMic(Room r, int mic) {
		long user = r.mic[mic - 1];
		r.mic[mic - 1] = 0;
		r.micSeconds[mic - 1] = -1;
		if (inRoom(r.id)) {
			handler.OnHallStopMicNtf(new Out().l(user).l(r.id).b(mic).get());
		}
	}

	/** Adds the user to the end of the mic order, or removes them from it. */
	public static void micOrder(long roomId, long userId, boolean add) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null && r.order.contains(userId) != add) {
				queue(r, userId, add);
			}
		});
	}

	private static void queue(Room r, long userId, boolean add) {
		if (add) {
			r.order.add(userId);
		} else {
			r.order.remove(userId);
		}
		if (inRoom(r.id)) {
			handler.OnHallChatUserStateChangedNtf(new Out().l(r.id).b(add ? 4 : 5).l(userId).get());
		}
	}

	/** Sets an account's coins; the app is told when it is that account. */
	public static void setCoins(long userId, long coins) {
		run(() -> {
			Account a = accounts.get(userId);
			if (a != null) {
				a.coins = coins;
				if (userId == self) {
					handler.OnHallSendUserAccountChangedNtf(new Out().l(a.id).l(coins * 100).l(a.diamonds).get());
				}
			}
		});
	}

	/** Forbids (or allows again) the user to talk in the room. */
	public static void forbid(long roomId, long userId, boolean on) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null && on) {
				r.forbidden.add(userId);
			} else if (r != null) {
				r.forbidden.remove(userId);
			}
		});
	}

	/** Lets at most capacity users in (else entry result 2), and only admins if adminsOnly (else 8). */
	public static void restrict(long roomId, int capacity, boolean adminsOnly) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null) {
				r.capacity = capacity;
				r.adminsOnly = adminsOnly;
			}
		});
	}

	/** Closes the room: the server no longer knows it, so its basic info goes unanswered. */
	public static void close(long roomId) {
		run(() -> rooms.remove(roomId));
	}

	/** Puts the user out of the room (4365, kick); the app, when it is that user, is out of the room too. */
	public static void kick(long roomId, long userId) {
		run(() -> {
			Room r = rooms.get(roomId);
			if (r != null && r.users.remove(userId) && inRoom(roomId)) {
				handler.OnHallKickUserNtf(new Out().l(roomId).l(userId).l(0).i(0).s(0).s(1).t("", 69).get());
				if (userId == self) {
					room = 0;
				}
			}
		});
	}

	/** Gives the room a new title, told to the app in it (4372). */
	public static void rename(long roomId, String title) {
		run(() -> {
			rooms.get(roomId).title = title;
			if (inRoom(roomId)) {
				handler.OnHallSetRoomBaseInfoNtf(new Out().l(self).l(roomId).s(1).t(title, 35).get());
			}
		});
	}

	/** Drops the app's connection: it leaves its room and is logged out. */
	public static void disconnect() {
		run(() -> {
			dropSession();
			handler.OnHallDisconnect();
		});
	}

	// ---- what a test can read back ----

	/** The own account id, 0 when logged out. */
	public static long self() {
		return self;
	}

	/** The room the app is in, 0 when none. */
	public static long room() {
		return roomId();
	}

	public static List<Long> users(long roomId) {
		return call(() -> rooms.containsKey(roomId) ? new ArrayList<>(rooms.get(roomId).users) : new ArrayList<Long>());
	}

	public static long coins(long userId) {
		return call(() -> accounts.containsKey(userId) ? accounts.get(userId).coins : -1L);
	}

	/** What was said in the room, as "senderId:xml", oldest first. */
	public static List<String> said(long roomId) {
		return call(() -> rooms.containsKey(roomId) ? new ArrayList<>(rooms.get(roomId).said) : new ArrayList<String>());
	}
}
