/*
 * Inflates or binds a FrameLayout that holds an SVGAImageView and a TextureView, and exposes both
 * through final fields; a missing child makes bind throw a NullPointerException naming its ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class HybridBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final TextureView textureView;

  private HybridBackgroundLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView svgaEffect, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.svgaEffect = svgaEffect;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new layout root, which bind needs; with true,
    // LayoutInflater would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.hybrid_background_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HybridBackgroundLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with ID background_svga fills the field svgaEffect.
      id = R.id.background_svga;
      SVGAImageView svgaEffect = rootView.findViewById(id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new HybridBackgroundLayoutBinding((FrameLayout) rootView, svgaEffect, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
