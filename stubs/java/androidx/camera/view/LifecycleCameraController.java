// Stand-in for CameraX (a device: no camera here, so captures report an error): binds to a lifecycle; taking a picture reports that the camera is closed.
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

public class LifecycleCameraController {
    private CameraSelector cameraSelector = new CameraSelector.Builder().build();
    private LifecycleOwner lifecycleOwner;

    public LifecycleCameraController(Context context) {
    }

    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "no camera on this host", null)));
    }
}
