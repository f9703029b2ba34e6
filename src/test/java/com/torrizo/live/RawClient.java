package com.torrizo.live;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Another signed-in user beside the app (another phone): a bare socket client of the app's protocol
 * that signs in (by phone with the stand-in's SMS code, or by QQ), sends raw requests and keeps every
 * frame the server sends. Fields: Byte u8, Short u16, Long u32, BigInteger i64, String.
 */
public final class RawClient implements AutoCloseable {
	/**
	 * body excludes the 6-byte header; in() builds a fresh stream on each call, so one frame can
	 * be read more than once.
	 */
	public record Frame(int cmd, byte[] body) {
		public DataInputStream in() {
			return new DataInputStream(new ByteArrayInputStream(body));
		}
	}

	/**
	 * A copy-on-write list lets the reader thread add frames while the test thread iterates and
	 * removes.
	 */
	public final List<Frame> got = new CopyOnWriteArrayList<>();
	public final long userId;
	private final Socket socket;
	private final DataOutputStream out;

	/** Signs in with a phone number and the code the stand-in sends to it. */
	public RawClient(String phone) throws IOException {
		this(1, phone, "");
	}

	/** Signs in with QQ (platform 2) as a new or known account. */
	public static RawClient qq(String account, String nick) throws IOException {
		return new RawClient(2, account, nick);
	}

	private RawClient(int platform, String account, String nick) throws IOException {
		socket = new Socket(InetAddress.getLoopbackAddress(), AppDriver.server.port());
		out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(this::read, "raw-client");
		reader.setDaemon(true);
		reader.start();
		String code = "";
		if (platform == 1) {
			send(10001, account);
			await(10001);
			code = AppDriver.server.smsCode(account);
		}
		// a QQ sign-in carries the platform's access token
		send(10000, (short) platform, account, nick, "", (byte) 0, code, platform == 1 ? "" : "token", (byte) 0, "", "", "");
		// The reply starts with a u16 status; anything but 1 fails the sign-in.
		DataInputStream in = await(10000).in();
		if (in.readUnsignedShort() != 1) {
			throw new AssertionError("sign-in of " + account + " refused");
		}
		// The id is an unsigned 32-bit field; masking keeps it positive, so a raw int of -1
		// becomes 4294967295.
		userId = in.readInt() & 0xffffffffL;
	}

	/**
	 * Byte is written as 1 byte, Short as 2, and Long as its low 4 bytes (intValue). BigInteger is
	 * written as 8 bytes, and String as a u16 byte length followed by UTF-8 bytes. Any other type
	 * fails the String cast with a ClassCastException.
	 */
	public RawClient send(int cmd, Object... fields) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		for (Object f : fields) {
			if (f instanceof Byte v) {
				d.writeByte(v);
			} else if (f instanceof Short v) {
				d.writeShort(v);
			} else if (f instanceof Long v) {
				d.writeInt(v.intValue());
			} else if (f instanceof BigInteger v) {
				d.writeLong(v.longValue());
			} else {
				byte[] s = ((String) f).getBytes(StandardCharsets.UTF_8);
				d.writeShort(s.length);
				d.write(s);
			}
		}
		// Locking out keeps frames from concurrent callers from interleaving; the length counts
		// the 4-byte length and 2-byte command, so a 10-byte body is sent with length 16.
		synchronized (out) {
			out.writeInt(b.size() + 6);
			out.writeShort(cmd);
			b.writeTo(out);
			out.flush();
		}
		return this;
	}

	/** The latest frame of a command, waiting up to 5 s for one. */
	public Frame await(int cmd) {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// Scanning backwards returns the newest matching frame and leaves it and older ones in
			// got.
			for (int i = got.size() - 1; i >= 0; i--) {
				if (got.get(i).cmd() == cmd) {
					return got.get(i);
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// After 5 s without a matching frame the test fails here.
		throw new AssertionError("no " + cmd + " from the server");
	}

	/** Sends a request and returns the body of its own reply (earlier frames of that command dropped). */
	public DataInputStream call(int cmd, Object... fields) throws IOException {
		// The stale frames are removed before sending, so a reply cannot arrive and then be
		// removed by this line.
		got.removeIf(f -> f.cmd() == cmd);
		return send(cmd, fields).await(cmd).in();
	}

	/** Sends a private message (12031) and returns the server's result code. */
	public int chat(long toUserId, String content) throws IOException {
		// Sends u16 1, the u32 target id and the text; the reply's first byte is the result.
		return call(12031, (short) 1, toUserId, content).readUnsignedByte();
	}

	/** Enters a host's room (13111). */
	public void enter(long hostId) throws IOException {
		// The host id goes as u32, followed by an 8-byte zero.
		call(13111, hostId, BigInteger.ZERO);
	}

	/** Chats in the room (13123) and returns the server's result: 1 sent, 5/6 gagged. */
	public int chat(String text) throws IOException {
		return call(13123, (byte) 1, text).readUnsignedByte();
	}

	/** A finished live kept with its recording: a room opened (13101) and closed (13102, kept at any length). */
	public void savedLive(String title, String recording) throws IOException {
		call(13101, title, "", "");
		call(13102, recording, (short) 0);
	}

	/** A user's saved videos (13210), newest first: title to video id. */
	public Map<String, Long> videos(long user) throws IOException {
		// The reply has a u16 count and then, per video, an i64 id, a title, 16 skipped bytes, two
		// strings and an int. A repeated title overwrites the id but keeps its first place in the
		// LinkedHashMap.
		DataInputStream in = call(13210, user, (byte) 1);
		Map<String, Long> videos = new LinkedHashMap<>();
		for (int n = in.readUnsignedShort(); n > 0; n--) {
			long id = in.readLong();
			videos.put(in.readUTF(), id);
			in.skipBytes(16);
			in.readUTF();
			in.readUTF();
			in.readInt();
		}
		return videos;
	}

	@Override
	public void close() throws IOException {
		// Closing the socket makes the reader's blocking read throw, which ends that thread.
		socket.close();
	}

	private void read() {
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			while (true) {
				// The frame length covers the 6 header bytes, so the body is the length minus 6.
				byte[] body = new byte[in.readInt() - 6];
				int cmd = in.readUnsignedShort();
				in.readFully(body);
				got.add(new Frame(cmd, body));
			}
		} catch (IOException e) {
			// closed
		}
	}
}
