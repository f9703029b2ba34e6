/*
 * Splits the inbound byte stream into frames: a 4-byte length that counts itself, then length
 * minus 4 bytes of id and body, which are copied out as one ByteBuf. The state fields persist
 * between decode calls, so each channel needs its own instance.
 */
package app.live;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * 协议解码器
 */
public final class ProtocolFrameDecoder extends ByteToMessageDecoder {

  /**
   * 协议解码的当前状态号
   */
  private int state = 0;
  /**
   * Read in state 0 and kept while state 1 waits for the rest of the frame.
   */
  private int packetLength = 0;
  private static final int MAX_BODY_LENGTH = 4096;

  public ProtocolFrameDecoder() {}

  @Override
  protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
      {
        switch (state) {
          case 0:
            if (in.readableBytes() < 6) {// 可读报文至少要有6字节，即包长和报文id
              return;
            }
            packetLength = in.readInt();// 暂存包长，若包不完整则等报文完整
            // A length under 4, or one followed by more than 4096 bytes, drops everything buffered
            // and fails the frame.
            if (packetLength < 4 || packetLength - 4 > MAX_BODY_LENGTH) {
              int invalidLength = packetLength;
              packetLength = 0;
              in.skipBytes(in.readableBytes());
              throw new CorruptedFrameException("Invalid packet length: " + invalidLength);
            }
            state = 1;// 切换到下一个状态
          // State 0 falls through to here, so a complete frame is emitted in the same call. For
          // example, a length of 12 needs 8 more readable bytes.
          case 1:
            if (in.readableBytes() < packetLength - 4) {// 当前可读的报文比当前包长小，继续等待
              return;
            }
            // 已读可读报文完整，转发出去
            ByteBuf out2 = Unpooled.buffer(packetLength - 4, MAX_BODY_LENGTH);
            // Advances in past the frame, so the next call starts at the next length field.
            out2.writeBytes(in, packetLength - 4);
            state = 0;// 切换到第一个状态
            out.add(out2);
            break;
          default:
            throw new Error("Decode Protocol Status Error");
        }
      }

}
