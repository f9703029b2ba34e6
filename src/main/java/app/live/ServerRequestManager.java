/*
 * Eagerly created singleton that opens the TCP client connection and keeps reconnecting.
 * startConnect registers a pending session, then connect blocks the calling thread until the
 * channel closes; on every exit it resets the network state, shuts down the event loop and, unless
 * the retry limit is passed, starts a ReconnectTask thread that calls startConnect again.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.net.usersession.ConnectState;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;

public class ServerRequestManager {
	
	private static ServerRequestManager instance = new ServerRequestManager();
	
	private ServerRequestManager() {
		
	}
	
	/**
	 * Static and shared; reset on each successful connect, so it counts consecutive failures only.
	 */
	public static int reconnectCount = 0;
	
	public void resetReconnectCount(){
		reconnectCount = 0;
	}

	public static ServerRequestManager getInstance() {
		return instance;
	}

	public void connect(String host, int port) {
		EventLoopGroup workerGroup = new NioEventLoopGroup();
		try {
			Bootstrap b = new Bootstrap();

			b.group(workerGroup);

			b.channel(NioSocketChannel.class);
			b.handler(new LoggingHandler(LogLevel.INFO));
			b.handler(new SocketChannelInitializer(this));
			ChannelFuture f = b.connect(host, port).sync();

			if (f.isSuccess()) {
				this.resetReconnectCount();
				
				System.out.println("--------------------Socket连接成功---------");
			}

			// Blocks here for the life of the connection.
			f.channel().closeFuture().sync();
		} catch(Exception e) {
			reconnectCount++;
			System.out.println("--------------------连接服务器失败--------------"+reconnectCount);
			e.printStackTrace();
		} finally {
			System.out.println("--------------------Socket--finally---------");
			MyApplication.netWorkState = "CONNECT_YC";
			workerGroup.shutdownGracefully();
			// 连接断开或失败后，重试次数未超过上限时在新线程中重连
			if(reconnectCount > 6){
				return;
			}else{
				Thread thread = new Thread(new ReconnectTask(this, host, port));
				thread.start();
			}
		}
	}

	public void startConnect(String host, int port) {
		// Creates the session that channelActive later looks up under the default password key.
		UserSessionManager.getInstance().addSession(UserSessionManager.defaultPassword, ConnectState.CONNECT_CL);
		connect(host, port);
	}
	
}
