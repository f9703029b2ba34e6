/*
 * Carries one title string, set only at construction and null otherwise.
 */
package app.live;

public class TitleHolder {

  public TitleHolder() {
    super();
  }

  public TitleHolder(String title) {
    super();
    this.title = title;
  }

  private String title;

  public String getTitle() {
    return title;
  }
}
