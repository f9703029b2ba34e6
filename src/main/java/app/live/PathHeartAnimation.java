/*
 * Moves a view along a measured path while rotating it, popping its scale and fading it out.
 */
package app.live;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class PathHeartAnimation extends Animation {

  private PathMeasure pathMeasure;
  private float pathLength;
  private View view;
  private float rotation;

  public PathHeartAnimation(Path path, float rotation, View layerView, View view) {
    pathMeasure = new PathMeasure(path, false);
    pathLength = pathMeasure.getLength();
    this.view = view;
    this.rotation = rotation;
    layerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  protected void applyTransformation(float interpolatedTime, Transformation t) {
    Matrix matrix = t.getMatrix();
    // Only the position is taken from the path, so the view keeps its own orientation, and its
    // rotation grows linearly to the random end angle.
    pathMeasure.getMatrix(interpolatedTime * pathLength, matrix,
            PathMeasure.POSITION_MATRIX_FLAG);
    view.setRotation(interpolatedTime * rotation);
    float scale = 1f;
    // Scale rises from 0.2 to 1.1 over the first 1/15 of the run, settles to 1 by 1/10, and then
    // stays at 1; at time 1/30 it is 0.65.
    if (interpolatedTime * 3000 < 200) {
      scale = BezierHeartAnimator.interpolate(interpolatedTime, 0, 0.06666667f, 0.2f, 1.1f);
    } else if (interpolatedTime * 3000 < 300) {
      scale = BezierHeartAnimator.interpolate(interpolatedTime, 0.06666667f, 0.1f, 1.1f, 1f);
    }
    view.setScaleX(scale);
    view.setScaleY(scale);
    t.setAlpha(1f - interpolatedTime);
  }
}
