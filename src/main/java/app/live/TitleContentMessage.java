/*
 * Reads a title string and then a content string from a packet, in that order. Only toString shows
 * them, since there are no getters.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class TitleContentMessage {

  private String title;
  private String content;

  public void readFrom(ByteBuf packet) {
    title = ByteBufCodec.readString(packet);
    content = ByteBufCodec.readString(packet);
  }

  @Override
  public String toString() {
    StringBuffer str = new StringBuffer("");
    str.append("title:");
    str.append(title);
    str.append(" | ");
    str.append("content:");
    str.append(content);
    str.append(" | ");
    return "【S_10011_List== { " + str + " }】";
  }
}
