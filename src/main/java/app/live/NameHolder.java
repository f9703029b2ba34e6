/*
 * Carries one name string, fixed at construction and null from the empty constructor.
 */
package app.live;

public class NameHolder {
  private String name;

  public String getName() {
    return name;
  }

  public NameHolder() {}

  public NameHolder(String name) {
    this.name = name;
  }
}
