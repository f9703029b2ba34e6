/*
 * Pairs a string key with a GiftSendMessage body, both fixed at construction and null from the
 * empty constructor.
 */
package app.live;

public class KeyedBody {

  public KeyedBody() {
    super();
  }

  public KeyedBody(String key, GiftSendMessage body) {
    super();
    this.key = key;
    this.body = body;
  }

  private String key;

  private GiftSendMessage body;

  public String getKey() {
    return key;
  }

  public GiftSendMessage getBody() {
    return body;
  }

}
