package com.lorbevia.mango.util;

import android.hardware.Camera;

/**
 * Camera facts the live pusher hands to the beauty filter.
 */
public class CameraUtils {

    /**
     * The angle the sensor image is rotated by for the given camera id (0 back, 1 front).
     */
    public static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }
}
