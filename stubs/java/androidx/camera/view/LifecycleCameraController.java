// Stand-in for CameraX (a device): binds to a lifecycle; taking a picture writes a plain picture (one grey PNG) to the output it is given and reports it saved.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

    /**
     * Unlike CameraX, which captures a frame from the bound camera and saves it as a JPEG, this
     * stub ignores the camera and writes a 64x64 grey PNG.
     */
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try {
            Uri saved = options.getFile() != null ? Uri.fromFile(options.getFile())
                    : options.getContentResolver().insert(options.getSaveCollection(), options.getContentValues());
            try (OutputStream out = options.getFile() != null ? new FileOutputStream(options.getFile()) : options.getContentResolver().openOutputStream(saved)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(saved)));
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
