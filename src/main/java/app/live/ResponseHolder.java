package app.live;

/**
 * Wraps one ResponseMessage, fixed at construction since there is no setter; the empty constructor
 * leaves it null.
 */
public class ResponseHolder {

  public ResponseHolder() {
    super();
  }

  public ResponseHolder(ResponseMessage response) {
    super();
    this.response = response;
  }

  private ResponseMessage response;

  public ResponseMessage getResponse() {
    return response;
  }

}
