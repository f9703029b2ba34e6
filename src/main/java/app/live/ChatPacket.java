/*
 * Holds a key, a message DTO and a chat DTO. Values come only from the full constructor; the empty
 * constructor leaves all three null.
 */
package app.live;

import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;

public class ChatPacket {

  private String key;

  private MessageDTO message;

  private ChatDTO chat;

  public ChatPacket() {
    super();
  }

  public ChatPacket(String key, MessageDTO message, ChatDTO chat) {
    super();
    this.key = key;
    this.message = message;
    this.chat = chat;
  }

  public MessageDTO getMessage() {
    return message;
  }

  public ChatDTO getChat() {
    return chat;
  }

  public String getKey() {
    return key;
  }


}
