/*
 * Reads a type through the codec's unsigned-byte reader into a short, then a value through its
 * unsigned-int reader into a long. The order must match the packet.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class TypeValueMessage {

  private short type;
  private long value;

  public short getType() {
    return type;
  }

  public long getValue() {
    return value;
  }

  public void readFrom(ByteBuf packet) {
    type = ByteBufCodec.readUnsignedByte(packet);
    value = ByteBufCodec.readUnsignedInt(packet);
  }

  @Override
  public String toString() {
    StringBuffer str = new StringBuffer("");
    str.append("type:");
    str.append(type);
    str.append(" | ");
    str.append("val:");
    str.append(value);
    str.append(" | ");
    return "【S_11013_List== { " + str + " }】";
  }
}
