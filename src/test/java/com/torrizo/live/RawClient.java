package com.torrizo.live;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A second signed-in user beside the app (another phone): a bare socket client that signs in by
 * phone over the app's protocol, sends raw requests and keeps every frame the server sends.
 * Fields: Byte u8, Short u16, Long u32, BigInteger i64, String.
 */
public final class RawClient implements AutoCloseable {
	public record Frame(int cmd, byte[] body) {
		public DataInputStream in() {
			return new DataInputStream(new ByteArrayInputStream(body));
		}
	}

	public final List<Frame> got = new CopyOnWriteArrayList<>();
	public final long userId;
	private final Socket socket;
	private final DataOutputStream out;

	/** Signs in with a phone number and the code the stand-in sends to it. */
	public RawClient(String phone) throws IOException {
		socket = new Socket(System.getProperty("host"), Integer.getInteger("port"));
		out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(this::read, "raw-client");
		reader.setDaemon(true);
		reader.start();
		send(10001, phone);
		await(10001);
		send(10000, (short) 1, phone, "", "", (byte) 0, AppDriver.server.smsCode(phone), "", (byte) 0, "", "", "");
		DataInputStream in = await(10000).in();
		in.readUnsignedShort();
		userId = in.readInt() & 0xffffffffL;
	}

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
		throw new AssertionError("no " + cmd + " from the server");
	}

	/** Sends a private message (12031) and returns the server's result code. */
	public int chat(long toUserId, String content) throws IOException {
		got.removeIf(f -> f.cmd() == 12031);
		send(12031, (short) 1, toUserId, content);
		return await(12031).in().readUnsignedByte();
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	private void read() {
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			while (true) {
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
