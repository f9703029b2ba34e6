/*
 * Resizes the camera view held by a CameraContainer to ScreenUtil.maxScreenSize plus the status
 * bar height, as a Runnable posted to run later.
 */
package app.live;

import android.view.ViewGroup;

import com.torrizo.live.view.CameraContainer;

public class CameraHeightUpdater implements Runnable {
    final CameraContainer container;

    public CameraHeightUpdater(CameraContainer cameraContainer) {
        this.container = cameraContainer;
    }

    @Override // java.lang.Runnable
    public void run() {
        ViewGroup.LayoutParams layoutParams = CameraContainer.getCameraView(this.container).getLayoutParams();
        layoutParams.height = ScreenUtil.maxScreenSize + ScreenUtil.getStatusBarHeight();
        // Setting the modified params back applies the new height to the view.
        CameraContainer.getCameraView(this.container).setLayoutParams(layoutParams);
    }
}
