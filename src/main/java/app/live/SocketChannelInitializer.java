/*
 * Builds each new channel's pipeline: an idle-state handler, then the frame decoder, then the
 * client handler that reads the command id from each decoded frame.
 */
package app.live;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

class SocketChannelInitializer extends ChannelInitializer {
	
	final ServerRequestManager socketClient;
	
	SocketChannelInitializer(ServerRequestManager socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void initChannel(Channel ch) {
        initPipeline((SocketChannel)ch);
    }

	public void initPipeline(SocketChannel socketChannel) {
		ChannelPipeline pipeline = socketChannel.pipeline();
		// Reader idle after 30 seconds, writer idle after 20, all idle after 60; the writer event
		// triggers the heartbeat.
		pipeline.addLast(new IdleStateHandler(30, 20, 60));
		pipeline.addLast(new ProtocolFrameDecoder());
		pipeline.addLast(new NettyClientHandler()); 
		
	}  
}
