/*
 * Wraps one RoomChatDTO, set only through the constructor; the empty constructor leaves it null.
 */
package app.live;

import com.torrizo.live.dto.RoomChatDTO;

public class RoomChatHolder {

  public RoomChatHolder() {
    super();
  }

  public RoomChatHolder(RoomChatDTO roomChat) {
    super();
    this.roomChat = roomChat;
  }

  private RoomChatDTO roomChat;

  public RoomChatDTO getRoomChat() {
    return roomChat;
  }

}
