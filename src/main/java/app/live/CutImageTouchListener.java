/*
 * Handles one-finger drag and two-finger pinch on the crop image by editing the activity's image
 * matrix. Each gesture copies the matrix into the temp matrix when it starts. Every move resets to
 * that copy and applies the whole offset or scale again, so changes don't build up across events.
 * After every event, the matrix is applied to the view, and then the activity's fit step and
 * restore-backup step run in that order.
 */
package app.live;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.live.activity.wode.CutImageActivity;

public class CutImageTouchListener implements View.OnTouchListener {

    final CutImageActivity activity;

    public CutImageTouchListener(CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;

        // mode: 0 = none, 1 = drag, 2 = scale
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only the first touch-down after the activity sets its ready flag saves the
                // backup matrix. Clearing the flag keeps that backup through later gestures.
                if (CutImageActivity.isReady(activity)) {
                    CutImageActivity.getBackupMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                    CutImageActivity.setReady(activity, false);
                }
                CutImageActivity.getTempMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                CutImageActivity.getDownPoint(activity).set(event.getX(), event.getY());
                CutImageActivity.setMode(activity, 1);
                break;
            // Lifting any finger ends the gesture. A remaining finger won't drag until a fresh
            // ACTION_DOWN sets a new start point.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                CutImageActivity.setMode(activity, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (CutImageActivity.getMode(activity) == 1) {
                    // The translation is the total offset from the down point. For example, a down
                    // at (100,100) and a move to (130,90) shift the start copy by (30,−10).
                    CutImageActivity.getImageMatrix(activity).set(CutImageActivity.getTempMatrix(activity));
                    CutImageActivity.getImageMatrix(activity).postTranslate(event.getX() - CutImageActivity.getDownPoint(activity).x, event.getY() - CutImageActivity.getDownPoint(activity).y);
                } else if (CutImageActivity.getMode(activity) == 2) {
                    float newScale = spacing(event);
                    // A finger spacing of 10 pixels or less is ignored, so fingers very close
                    // together don't produce extreme scales.
                    if (newScale > 10) {
                        CutImageActivity.getImageMatrix(activity).set(CutImageActivity.getTempMatrix(activity));
                        // The factor is the current spacing over the spacing at the second
                        // touch-down, applied about the fingers' midpoint. For example, 200
                        // growing to 300 pixels gives 1.5.
                        float scale = newScale / CutImageActivity.getScale(activity);
                        CutImageActivity.getImageMatrix(activity).postScale(scale, scale, CutImageActivity.getMidPoint(activity).x, CutImageActivity.getMidPoint(activity).y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger records the starting spacing, matrix and midpoint before
                // switching to scale mode. Each later move divides by this spacing.
                CutImageActivity.setScale(activity, spacing(event));
                CutImageActivity.getTempMatrix(activity).set(CutImageActivity.getImageMatrix(activity));
                midPoint(CutImageActivity.getMidPoint(activity), event);
                CutImageActivity.setMode(activity, 2);
                break;
        }

        view.setImageMatrix(CutImageActivity.getImageMatrix(activity));
        CutImageActivity.callFitImage(activity, true, false);
        CutImageActivity.callRestoreBackup(activity);

        // Returning true consumes the event, so the listener keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    private void midPoint(PointF point, MotionEvent event) {

        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
