/*
 * One animation frame: raw bytes, duration, decoded drawable and a readiness flag.
 */
package app.live;

import android.graphics.drawable.Drawable;

public class GifFrame {
  byte data[];
  int duration;
  Drawable drawable;
  boolean loaded;

  public GifFrame() {
    super();
    loaded = false;
  }
}
