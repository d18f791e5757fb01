/*
 * Satisfies ViewBinding with a LiveSlideView as its root, returned unchanged from getRoot, and
 * holds no other views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.LiveSlideView;

public final class FragmentLiveContainerBinding implements ViewBinding {
  @NonNull
  private LiveSlideView rootView;

  @NonNull
  @Override
  public LiveSlideView getRoot() {
    return rootView;
  }
}
