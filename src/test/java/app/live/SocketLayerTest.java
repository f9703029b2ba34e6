/*
 * Runs the app's socket through AppDriver and its BackendServer, checking three things. An idle
 * event makes the client send a heartbeat. A dropped connection refuses requests until a new
 * channel is up. ProtocolFrameDecoder splits a byte stream into frames by their length prefix.
 * Connection states arrive as TextHolder events and are collected in texts; the bus is registered
 * in the @Before method, so no state posted after start is missed.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.MyApplication;

import de.greenrobot.event.EventBus;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The socket layer as the app starts it, against the backend stand-in: heartbeat, reconnect, framing (sign-in over it: the sign-in tests). */
@RunWith(RobolectricTestRunner.class)
public class SocketLayerTest {

	private final AppDriver driver = new AppDriver();
	/**
	 * Connection states in arrival order; CONNECT_ZC marks each successful connection.
	 */
	private final List<String> texts = new CopyOnWriteArrayList<>();

	@Before
	public void listen() {
		EventBus.getDefault().register(this);
	}

	@After
	public void close() {
		EventBus.getDefault().unregister(this);
		driver.close();
	}

	public void onEventMainThread(TextHolder holder) {
		texts.add(holder.getText());
	}

	@Test
	public void idleChannelSendsHeartbeat() {
		connect();
		int before = AppDriver.server.heartbeats();
		// what the pipeline's IdleStateHandler fires after 20 s without a write
		ChannelHandlerContext idle = channel().pipeline().context(IdleStateHandler.class);
		// Fired from the IdleStateHandler's own context, so it reaches the handlers after it as a
		// real timeout would.
		idle.fireUserEventTriggered(IdleStateEvent.FIRST_WRITER_IDLE_STATE_EVENT);
		driver.until("the heartbeat", 3000, () -> AppDriver.server.heartbeats() > before);
	}

	@Test
	public void droppedConnectionRefusesRequestsThenReconnects() {
		String phone = "13400000102";
		connect();
		Channel first = channel();
		// Counted before the drop so the reconnect's CONNECT_ZC can be told apart from the first
		// one.
		long connects = texts.stream().filter("CONNECT_ZC"::equals).count();
		AppDriver.server.dropClients();
		driver.until("the drop", 2000, () -> MyApplication.netWorkState == "CONNECT_YC");
		sendCode(phone);
		// Read with no step in between, so the refusal is answered during addRequest itself.
		assertEquals("CONNECT_CL", texts.get(texts.size() - 1));
		driver.until("the reconnect", 5000, () -> texts.stream().filter("CONNECT_ZC"::equals).count() > connects);
		assertEquals("CONNECT_ZC", MyApplication.netWorkState);
		assertNotSame(first, channel());
		driver.run(300);
		// A short run after reconnecting shows that the refused request was not sent later.
		assertNull(AppDriver.server.smsCode(phone));
		sendCode(phone);
		driver.until("the SMS code", 3000, () -> AppDriver.server.smsCode(phone) != null);
	}

	@Test
	public void framesAreCutByTheirLengthAndUnknownOrOversizedOnesRefused() {
		ProtocolRegistry.registerLoginSet();
		assertNull(ProtocolRegistry.createRequest(9999));
		assertNull(ProtocolRegistry.createResponse(9999, Unpooled.buffer().writeShort(1)));

		EmbeddedChannel decoder = new EmbeddedChannel(new ProtocolFrameDecoder());
		// Three frames: a 4-byte length that counts itself, then the body. Lengths 8, 6 and 4100
		// give bodies of 4, 2 and 4096 bytes, 4114 bytes in all.
		ByteBuf in = Unpooled.buffer().writeInt(8).writeShort(10001).writeShort(7).writeInt(6).writeShort(10006)
				.writeInt(4 + 4096).writeShort(10011).writeZero(4094);
		// Five bytes, a length and one byte, are not a frame yet.
		decoder.writeInbound(in.readRetainedSlice(5));
		assertNull(decoder.readInbound());
		// 4009 more bytes, 4014 in total: the first two frames (8 + 6) come out without their
		// length fields, and the third (4100) is still short.
		decoder.writeInbound(in.readRetainedSlice(in.readableBytes() - 100));
		assertEquals(4, ((ByteBuf) decoder.readInbound()).readableBytes());
		assertEquals(2, ((ByteBuf) decoder.readInbound()).readableBytes());
		assertNull(decoder.readInbound());
		// The remaining 100 bytes complete the 4096-byte body.
		decoder.writeInbound(in);
		assertEquals(4096, ((ByteBuf) decoder.readInbound()).readableBytes());
		// A body of 4097 bytes, one over the largest accepted, is refused.
		assertThrows(CorruptedFrameException.class,
				() -> decoder.writeInbound(Unpooled.buffer().writeInt(4 + 4097).writeShort(10011).writeZero(4095)));
	}

	private void connect() {
		driver.start();
		driver.until("the socket", 5000, () -> texts.contains("CONNECT_ZC"));
		assertEquals("CONNECT_ZC", MyApplication.netWorkState);
	}

	private Channel channel() {
		// The current session's channel, which is a new object after each reconnect.
		return MessageQueueManager.getInstance().session.getContext().channel();
	}

	private static void sendCode(String phone) {
		CodeRequest code = ProtocolRegistry.createRequest(10001);
		code.setCode(phone);
		MessageQueueManager.getInstance().addRequest(code);
	}
}
