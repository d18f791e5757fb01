/*
 * Maps the floating_audio_guest_view layout, with a ConstraintLayout root, onto a background image
 * and an SVGAImageView. Only the three-argument inflate exists, so callers must state the parent
 * and whether to attach. It hands the root to bind, which throws a NullPointerException naming the
 * first of the two views it cannot find.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class FloatingAudioGuestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final SVGAImageView effectView;

  private FloatingAudioGuestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull SVGAImageView effectView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAudioGuestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; attaching with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.floating_audio_guest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAudioGuestViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // bgImage is checked before effectView, so when both are missing the error names bgImage's
      // id.
      id = 2131230914;
      AppCompatImageView bgImage = (AppCompatImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131234187;
      SVGAImageView effectView = (SVGAImageView) rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type, after both
      // children were found.
      return new FloatingAudioGuestViewBinding((ConstraintLayout) rootView, bgImage, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
