/*
 * Reads time, num and gainNum from a packet in that fixed order and exposes them through getters
 * and toString.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class TimeNumMessage {

  private long time;
  private int num;

  private String gainNum;

  public long getTime() {
    return time;
  }

  public int getNum() {
    return num;
  }

  public String getGainNum() {
    return gainNum;
  }

  /**
   * The order must match the packet layout. Time comes from the codec's unsigned-int reader into a
   * long, and num comes from its readInt.
   */
  public void readFrom(ByteBuf packet) {
    time = ByteBufCodec.readUnsignedInt(packet);
    num = ByteBufCodec.readInt(packet);

    gainNum = ByteBufCodec.readString(packet);
  }

  @Override
  public String toString() {
    StringBuffer str = new StringBuffer("");
    str.append("time:");
    str.append(time);
    str.append(" | ");
    str.append("num:");
    str.append(num);
    str.append(" | ");

    str.append("gainNum:");
    str.append(gainNum);
    str.append(" | ");

    return "【S_11021_List== { " + str + " }】";
  }
}
