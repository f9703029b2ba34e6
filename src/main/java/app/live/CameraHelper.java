/*
 * Keeps one shared android.hardware.Camera in a static field. openCamera releases any camera
 * already held, opens the first camera facing the requested way or else the default one, applies
 * frame rate and preview size through configParameters, and turns the display 90 degrees.
 * releaseCamera stops the preview, releases the device and clears the field, so the next
 * openCamera starts from nothing. All callers share that one instance, so opening again from
 * anywhere closes the previous camera.
 */
package app.live;

import android.hardware.Camera;

import java.util.List;

public class CameraHelper {
    public static Camera camera;

    public static void openCamera(int width, int height, boolean isPrepareFrontCamera, int rate) {
        if (camera != null) {
            releaseCamera();
        }

        int id = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        int n = Camera.getNumberOfCameras();
        // Takes the first camera whose facing matches the request. If none matches, camera stays
        // null and the fallback below runs.
        for (int i = 0; i < n; ++i) {
            Camera.getCameraInfo(i, camInfo);
            if (isPrepareFrontCamera && camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                camera = Camera.open(id);
                break;
            } else if (!isPrepareFrontCamera && camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                camera = Camera.open(id);
                break;
            }
        }
        if (null == camera) {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none, which the next check turns into an exception.
            camera = Camera.open();
        }
        if (null == camera) {
            throw new RuntimeException("unable to open camera");
        }

        Camera.Parameters params = camera.getParameters();
        // set param
        configParameters(params, width, height, rate);
        camera.setParameters(params);

        // Rotates the preview a fixed 90 degrees, whichever camera was chosen.
        camera.setDisplayOrientation(90);
    }

    /**
     * Sets the frame rate only when the device lists it as supported, and sets the preview size
     * only when that exact width and height pair is supported. Otherwise the current preview size
     * is written back unchanged. Example: asking for 1280 by 720 on a device that lists only 1920
     * by 1080 keeps its default size.
     */
    public static void configParameters(Camera.Parameters newParams, int width, int height, int rate) {
        {
            List<Integer> rates = newParams.getSupportedPreviewFrameRates();
            boolean isFpsSupported = false;
            if (null != rates) {
                for (int r : rates) {
                    if (r == rate) {
                        isFpsSupported = true;
                        break;
                    }
                }
                if (isFpsSupported) {
                    newParams.setPreviewFrameRate(rate);
                }
            }
        }
        Camera.Size defalutSz = newParams.getPreviewSize();

        // Configuring the frame size for preview
        List<Camera.Size> supportedPreviewSizes = newParams.getSupportedPreviewSizes();
        for (Camera.Size curSize : supportedPreviewSizes) {
            if ((curSize.width == width) && (curSize.height == height)) {
                newParams.setPreviewSize(width, height);
                return;
            }
        }
        if (null != defalutSz) {
            newParams.setPreviewSize(defalutSz.width, defalutSz.height);
        }
    }

    public static void releaseCamera() {
        if (camera != null) {
            try {
                // Each step swallows its own exception, so release is still tried after a failed
                // stopPreview and the field is cleared either way.
                camera.stopPreview();
            } catch (Exception e) {
            }
            try {
                camera.release();
            } catch (Exception e) {
            }
            camera = null;
        }
    }
}
