/*
 * Handles one client channel's lifecycle: on activation it moves the pending session onto a key
 * derived from the channel id, for each inbound frame it builds a response from the leading
 * command id and dispatches it to that session, on writer idleness it queues a heartbeat, and on
 * errors it closes the channel. handleMessage relies on channelActive having stored the session
 * under the same key.
 */
package app.live;

import de.greenrobot.event.EventBus;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.net.usersession.ConnectState;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

public class NettyClientHandler extends SimpleChannelInboundHandler {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
		this.handleMessage(ctx, (ByteBuf) msg);
	}

	protected void handleMessage(ChannelHandlerContext ctx, ByteBuf in) {

		// The first two bytes are the unsigned command id; the registry parses the rest of the
		// buffer.
		int cmdId = in.readUnsignedShort();
		ResponseMessage packet = ProtocolRegistry.createResponse(cmdId, in);

		if (packet != null) {
			// The channel's short id text is parsed as hex and re-rendered in decimal, e.g. "1a2b"
			// becomes key "6699"; channelActive derives the key the same way.
			long id = Long.parseLong(ctx.channel().id().asShortText(), 16);
			UserSession session = UserSessionManager.getInstance().getSession(id+"");
			session.dispatchPacket(packet);
		}

	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) {
		// The session must be fetched before clearSessions runs, otherwise it would be discarded.
		UserSession session = UserSessionManager.getInstance().getSession(UserSessionManager.defaultPassword);
		session.setConnectState(ConnectState.CONNECT_ZC);
		session.setContext(ctx);

		UserSessionManager.getInstance().clearSessions();
		long id = Long.parseLong(ctx.channel().id().asShortText(), 16);
		// Re-registers the session as the only entry, under the channel-derived key.
		UserSessionManager.getInstance().putSession(id+"",session);

		MessageQueueManager.getInstance().setSession(session);

		MyApplication.netWorkState = "CONNECT_ZC";
		System.out.println("-----------------------channelActive客户端连接服务器后被调用-----");
		EventBus.getDefault().post(new TextHolder("CONNECT_ZC"));
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		super.userEventTriggered(ctx, evt);
		if (evt instanceof IdleStateEvent) {
			IdleStateEvent stateEvent = (IdleStateEvent) evt;
			switch (stateEvent.state()) {
			case WRITER_IDLE:
				// 写空闲时发送心跳
				if(ctx.channel().isActive()){
					// Queued only while the channel is active; the idle handler earlier in the
					// pipeline fires this after 20 seconds without writes.
					MessageQueueManager.getInstance().addRequest(ProtocolRegistry.createRequest(10006));
				}else{
					System.out.println("--------------------发送心跳异常----------------");
				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		super.exceptionCaught(ctx, cause);
		MyApplication.netWorkState = "CONNECT_YC";
		// Closing the channel releases the wait in ServerRequestManager.connect, which then
		// schedules a reconnect.
		ctx.close();
		UserSessionManager.getInstance().clearSessions();
	}
	
}
