/*
 * Single-method callback for a refresh event, with no arguments.
 */
package app.live;

public interface RefreshCallback {
  public void onRefresh();
}
