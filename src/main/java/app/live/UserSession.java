/*
 * Holds one connection's Netty ChannelHandlerContext and its ConnectState, which both queue
 * consumers poll to decide whether to move messages. dispatchPacket forwards incoming responses to
 * the shared MessageQueueManager.
 */
package app.live;

import com.torrizo.live.net.usersession.ConnectState;

import io.netty.channel.ChannelHandlerContext;

public class UserSession {

	private ConnectState connectState;
	private ChannelHandlerContext ctx;

	public UserSession(final ChannelHandlerContext ctx) {

		this.ctx = ctx;

	}

	public void dispatchPacket(final ResponseMessage packet) {

		// The response is dropped only when the manager's status is SHUTDOWN.
		MessageQueueManager.getInstance().addResponse(packet);

	}

	public ChannelHandlerContext getContext() {
		return ctx;
	}

	public void setContext(final ChannelHandlerContext ctx) {
		this.ctx = ctx;
	}

	public ConnectState getConnectState() {
		return connectState;
	}

	public void setConnectState(final ConnectState connectState) {
		this.connectState = connectState;
	}
}
