/*
 * Runnable that serialises one request into a packet and writes and flushes it on the given
 * channel context, but only while the channel is still active; otherwise the packet is not
 * written.
 */
package app.live;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

public class SendTask implements ProtocolTask {
	
	protected ChannelHandlerContext context;
	protected RequestMessage message;

    public SendTask(ChannelHandlerContext context, RequestMessage message){
    	this.context = context;
    	this.message = message;
    }

    @Override
    public void run() {
    	this.send();
    }

	public void send() {
		try {
			ByteBuf buf = message.toPacket();
			if(context.channel().isActive()){
				System.out.println("-----------------发送协议--------"+message.getMsgId());
				context.writeAndFlush(buf);
			}
			// References are dropped after the write attempt, making the task single use.
			context = null;
			message = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
