/*
 * Binding whose whole layout is a single AvatarView; getRoot returns the rootView field already
 * typed as AvatarView.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;

public final class ItemAudioAudienceSimpleBinding implements ViewBinding {
  @NonNull
  private AvatarView rootView;

  @Override
  @NonNull
  public AvatarView getRoot() {
    return rootView;
  }
}
