/*
 * Wraps the PictureSelector library to take a photo or choose images from the gallery and hand
 * them back as files. openCamera and openGallery build a selection model with shared settings and
 * start it with a request code. The hosting activity or fragment must pass its onActivityResult
 * here; results for those codes are turned into File objects and delivered to the callback set by
 * setCallback. A MultiPickCallback receives the whole list, and a plain PickCallback receives only
 * the first file.
 */
package com.lorbevia.mango.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorbevia.mango.util.PictureImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private Context context;
    private PictureSelector selector;
    private PickCallback listener;

    public ImagePicker(FragmentActivity activity) {
        context = activity;
        selector = PictureSelector.create(activity);
    }

    public ImagePicker(Fragment fragment) {
        // Construct this after the fragment is attached, since getContext returns null before that
        // and clearCache uses this context.
        context = fragment.getContext();
        selector = PictureSelector.create(fragment);
    }

    public void setCallback(PickCallback listener) {
        this.listener = listener;
    }

    public void openCamera(boolean crop) {
        PictureSelectionModel model = createModel(true, crop, 1);
        // camera request code
        model.forResult(PictureConfig.REQUEST_CAMERA);
    }

    public void openGallery(boolean crop) {
        // A limit of 1 also makes createModel choose single selection mode.
        openGalleryLimited(crop, 1);
    }

    public void openGalleryLimited(boolean crop, int limit) {
        PictureSelectionModel model = createModel(false, crop, limit);
        // gallery request code
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void clearCache() {
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
    }

    /**
     * Gallery results (CHOOSE_REQUEST) are processed whatever the resultCode. Camera results
     * (REQUEST_CAMERA) are processed only on RESULT_OK. An empty result list calls no callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST ||
                (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == Activity.RESULT_OK)) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (!result.isEmpty()) {
                if (listener != null) {
                    List<File> files = new ArrayList<>(result.size());
                    for (LocalMedia photo : result) {
                        String path;
                        // Path priority is cropped, then compressed, then the Android 10+ copied
                        // path, then the original; the first flag that matches wins.
                        if (photo.isCut()) {
                            path = photo.getCutPath();
                        } else if (photo.isCompressed()) {
                            path = photo.getCompressPath();
                        } else if (ImageSaver.isAndroidQ()) {
                            path = photo.getAndroidQToPath();
                        } else {
                            path = photo.getPath();
                        }
                        // One empty path fails the whole batch: onError is called once and no
                        // success callback follows, even if earlier items resolved.
                        if (TextUtils.isEmpty(path)) {
                            listener.onError();
                            return;
                        } else {
                            files.add(new File(path));
                        }
                    }
                    // Checking the runtime type lets one setCallback accept both kinds; for a
                    // plain callback, any files after the first are dropped.
                    if (listener instanceof MultiPickCallback) {
                        ((MultiPickCallback) listener).onSuccessList(files);
                    } else {
                        listener.onSuccess(files.get(0));
                    }
                }
            }
        }
    }

    /**
     * camera picks which screen opens; maxNumber sets both the cap and the mode, e.g. 3 gives mode
     * 2 with up to 3 items and 1 gives mode 1.
     */
    private PictureSelectionModel createModel(boolean camera, boolean crop, int maxNumber) {
        PictureSelectionModel model;
        if (camera) {
            model = selector.openCamera(PictureMimeType.ofImage());
        } else {
            model = selector.openGallery(PictureMimeType.ofImage());
        }
        // Shared settings: no camera tile inside the gallery, preview on, 4 columns, compression
        // on with 100 as the minimum size passed to the library, and when crop is on, quality 60
        // at a fixed 1:1 ratio.
        model.isCamera(false)
                .isPreviewImage(true)
                // 2: multiple selection, 1: single selection
                .selectionMode(maxNumber > 1 ? 2 : 1)
                .maxSelectNum(maxNumber)
                .imageSpanCount(4)
                .isCompress(true)
                .minimumCompressSize(100)
                .isEnableCrop(crop)
                .cutOutQuality(60)
                .imageEngine(PictureImageEngine.getInstance())
                .withAspectRatio(1, 1);
        return model;
    }

    public interface PickCallback {

        void onSuccess(File photo);

        void onError();
    }

    public interface MultiPickCallback extends PickCallback {

        void onSuccessList(List<File> photos);
    }
}
