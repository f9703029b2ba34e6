/*
 * Carries one token string, set only at construction and null otherwise.
 */
package app.live;

public class TokenHolder {

  public TokenHolder() {
    super();
  }

  public TokenHolder(String token) {
    super();
    this.token = token;
  }

  private String token;

  public String getToken() {
    return token;
  }
}
