package app.live;

import android.view.View;

/**
 * View that can apply an empty view directly.
 */
public interface EmptyViewTarget {
  /**
   * Sets the empty view without the wrapper redirect that setEmptyView goes through.
   */
  void applyEmptyView(View view);
}
