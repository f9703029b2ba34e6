/*
 * Carries one label string, set only by the constructor and null otherwise.
 */
package app.live;

public class LabelHolder {

  public String getLabel() {
    return label;
  }

  public LabelHolder() {
    super();
  }

  public LabelHolder(String label) {
    super();
    this.label = label;
  }

  private String label;

}
