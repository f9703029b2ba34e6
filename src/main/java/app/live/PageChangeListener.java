/*
 * Receives page numbers reported when horizontal scrolling reaches a page boundary.
 */
package app.live;

public interface PageChangeListener {

  void onIndexSelected(int index);
}
