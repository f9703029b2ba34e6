/*
 * Carries one short value, which is 0 when built with the empty constructor.
 */
package app.live;

public class ShortHolder {
  private short value;

  public ShortHolder() {}

  public ShortHolder(short value) {
    this.value = value;
  }

  public short getValue() {
    return value;
  }
}
