package app.live;

/**
 * 协议任务
 */
public interface ProtocolRunnable extends Runnable{

}
