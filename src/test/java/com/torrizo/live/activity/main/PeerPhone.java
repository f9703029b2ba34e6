package com.torrizo.live.activity.main;

import com.torrizo.live.AppDriver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Another phone beside the app: a raw client of the app's socket protocol that signs in (QQ
 * platform 2, or a phone number with the stand-in's SMS code), sends requests and keeps what the
 * server sends.
 */
public final class PeerPhone implements AutoCloseable {
	public final long id;
	private final Socket socket;
	private final DataOutputStream out;
	private final List<byte[]> frames = new CopyOnWriteArrayList<>();

	/** Signs in with QQ (platform 2) as a new or known account. */
	public PeerPhone(String qqAccount, String nick) throws IOException {
		this(2, qqAccount, nick);
	}

	public PeerPhone(int platform, String account, String nick) throws IOException {
		socket = new Socket(InetAddress.getLoopbackAddress(), AppDriver.server.port());
		out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(() -> {
			try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
				while (true) {
					byte[] f = new byte[in.readInt() - 4];
					in.readFully(f);
					frames.add(f);
				}
			} catch (IOException closed) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		String code = "";
		if (platform == 1) {
			send(10001, account);
			await(10001);
			code = AppDriver.server.smsCode(account);
		}
		// a QQ sign-in carries the platform's access token
		send(10000, (short) platform, account, nick, "", (byte) 1, code, platform == 1 ? "" : "token", (byte) 0, "", "", "");
		if (await(10000).readUnsignedShort() != 1) {
			throw new AssertionError("sign-in of " + account + " refused");
		}
		id = AppDriver.server.userId(platform, account);
	}

	/** Sends one request: Byte u8, Short u16, Long u32, BigInteger i64, String. */
	public PeerPhone send(int cmd, Object... fields) throws IOException {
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
				d.writeUTF((String) f);
			}
		}
		synchronized (out) {
			out.writeInt(b.size() + 6);
			out.writeShort(cmd);
			b.writeTo(out);
			out.flush();
		}
		return this;
	}

	/** Takes the oldest frame of a command not taken yet (waiting up to 3 s); its body to read. */
	public DataInputStream await(int cmd) {
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			for (byte[] f : frames) {
				if (((f[0] & 0xff) << 8 | f[1] & 0xff) == cmd) {
					frames.remove(f);
					return new DataInputStream(new ByteArrayInputStream(f, 2, f.length - 2));
				}
			}
			Thread.yield();
		}
		throw new AssertionError("no " + cmd + " from the server");
	}

	/** Enters a host's room (13111). */
	public void enter(long hostId) throws IOException {
		send(13111, hostId, BigInteger.ZERO);
		await(13111);
	}

	/** Chats in the room (13123) and returns the server's result: 1 sent, 5/6 gagged. */
	public int chat(String text) throws IOException {
		send(13123, (byte) 1, text);
		return await(13123).readUnsignedByte();
	}

	/** A user's saved videos (13210), newest first: title to video id. */
	public Map<String, Long> videos(long userId) throws IOException {
		DataInputStream in = send(13210, userId, (byte) 1).await(13210);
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
		socket.close();
	}
}
