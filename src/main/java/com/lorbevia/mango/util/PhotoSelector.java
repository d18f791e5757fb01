/*
 * Wraps the PictureSelector library to pick a single image from the camera or the gallery, with
 * optional square crop and compression, and hands the result to a listener as a File. A selector
 * is built from an Activity or Fragment, and takePhoto or openGallery launches the picker. The
 * host must forward its onActivityResult to this object, which reads the chosen media and calls
 * the listener given to setListener. release clears the library's image cache for the stored
 * context.
 */
package com.lorbevia.mango.util;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

public class PhotoSelector {

    private PictureSelector mSelector;
    /**
     * Used only by release, to locate the cache directory to clear.
     */
    private Context mContext;
    private OnPhotoSelectListener mListener;

    public PhotoSelector(FragmentActivity activity) {
        this.mContext = activity;
        mSelector = PictureSelector.create(activity);
    }

    public PhotoSelector(Fragment fragment) {
        mContext = fragment.getContext();
        mSelector = PictureSelector.create(fragment);
    }

    /**
     * Open camera to take a photo
     *
     * @param isCrop Whether to crop.
     */
    public void takePhoto(boolean isCrop) {
        // The camera request code set here is what onActivityResult matches to recognise a camera
        // result.
        buildSelection(true, isCrop).forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Open the album to select a photo
     *
     * @param isCrop Whether to crop.
     */
    public void openGallery(boolean isCrop) {
        buildSelection(false, isCrop).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Both sources share one configuration: images only, single selection, a 4-column grid,
     * compression, crop quality 60 and a 1:1 ratio that applies when isCrop turns cropping on.
     */
    private PictureSelectionModel buildSelection(boolean fromCamera, boolean isCrop) {
        PictureSelectionModel selection;
        if (fromCamera) {
            selection = mSelector.openCamera(PictureMimeType.ofImage());
        } else {
            selection = mSelector.openGallery(PictureMimeType.ofImage());
        }

        selection.isCamera(false)
                .isPreviewImage(true)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)  // 小于100kb的图片不压缩
                .isEnableCrop(isCrop)
                .cutOutQuality(60)
                .imageEngine(PictureImageEngine.getInstance())
                .withAspectRatio(1, 1);

        return selection;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are read whatever the result code, while camera results are read only
        // with RESULT_OK.
        if (requestCode == PictureConfig.CHOOSE_REQUEST ||
                (requestCode == PictureConfig.REQUEST_CAMERA &&
                        resultCode == RESULT_OK)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used, matching SINGLE selection mode; with no listener set,
            // the result is dropped.
            if (!selectList.isEmpty() && mListener != null) {
                LocalMedia media = selectList.get(0);
                String path;
                // A cropped path takes precedence over a compressed one, and the original path is
                // used only when neither applies.
                if (media.isCut()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed()) {
                    // 压缩过
                    path = media.getCompressPath();
                } else {
                    //原图
                    path = media.getPath();
                }

                mListener.onPhotoSelect(new File(path));
            }

        }
    }

    public void release() {
        // Deletes the library's cached image files for mContext.
        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
    }

    public void setListener(OnPhotoSelectListener listener) {
        // Holds a single listener; a later call replaces the earlier one.
        this.mListener = listener;
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelect(File file);
    }
}
