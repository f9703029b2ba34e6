/*
 * Carries one text string, set only at construction and null otherwise.
 */
package app.live;

public class TextHolder {

  public TextHolder() {
    super();
  }

  public TextHolder(String text) {
    super();
    this.text = text;
  }

  private String text;

  public String getText() {
    return text;
  }



}
