/*
 * Implements ViewBinding for a layout whose whole root is a PhotoView, returned from getRoot.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private PhotoView root;

  @Override
  @NonNull
  public PhotoView getRoot() {
    return root;
  }
}
