/*
 * Base for outgoing messages: subclasses fill the inherited buffer, and toPacket frames it with a
 * length and the message id.
 */
package app.live;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 请求的基类
 */
public abstract class RequestMessage extends BaseMessage {

  /**
   * 将自身转成ByteBuf传到Channel
   */
  public ByteBuf toPacket() {
    ByteBuf packet = Unpooled.buffer(buffer.readableBytes() + 6);
    // The 6 covers the length and id fields. The decoder subtracts 4 and keeps the id plus the
    // body, so a 10-byte body is sent with length 16.
    ByteBufCodec.writeUnsignedInt(packet, buffer.readableBytes() + 6);// 主动写入包长
    ByteBufCodec.writeUnsignedShort(packet, getMsgId());// 主动写入报文id
    ByteBufCodec.writeBytes(packet, buffer);// 主动写入正文
    // After this the instance has no buffer, so it yields one packet and its write helpers must
    // not be used again.
    setBuffer(null);// 释放资源
    return packet;
  }

  /**
   * 请求不需要解析内容
   */
  @Override
  public boolean parse(ByteBuf packet) {
    return false;
  }
}
