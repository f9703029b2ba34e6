/*
 * Listener with one no-argument onRefresh method and no return value.
 */
package app.live;

public interface RefreshListener {
  void onRefresh();
}
