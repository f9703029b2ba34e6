package app.live;

/**
 * 响应的基类
 */
public abstract class ResponseMessage extends BaseMessage {
}
