package com.lorbevia.mango.util

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

object CoverPathProvider {

    /**
     * Returns the id of the first camera whose lens faces the front,
     * or null if there is none or the cameras can't be queried.
     */
    fun findBackCameraId(context: Context): String? {
        // A CameraAccessException or any other exception while listing or reading cameras is
        // printed, and the result is null.
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in cameraManager.getCameraIdList()) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                // LENS_FACING can be absent, hence the null check. The first matching id in list
                // order is returned.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return cameraId
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
