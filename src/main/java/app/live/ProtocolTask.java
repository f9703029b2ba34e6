package app.live;

/**
 * 协议任务
 */
public interface ProtocolTask extends Runnable {

}
