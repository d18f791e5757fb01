/*
 * Binds the super_car_layout layout to two required animation views: an Mp4GiftSingleView and a
 * SuperCarSvgaView. inflate inflates the layout unattached and passes its root to bind. bind
 * checks mp4_view and then svga_view under that root, and throws for the first one missing. A
 * returned binding therefore always holds both views in final fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView;
import com.lorbevia.mango.ui.widget.svgaview.SuperCarSvgaView;
public final class SuperCarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Mp4GiftSingleView mp4View;

  @NonNull
  public final SuperCarSvgaView svgaView;

  private SuperCarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Mp4GiftSingleView mp4View, @NonNull SuperCarSvgaView svgaView) {
    this.rootView = rootView;
    this.mp4View = mp4View;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root, not the parent, which bind then casts;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.super_car_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperCarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still holding its id, so the throw below names it.
    // When both are missing, it names mp4_view.
    missingId: {
      id = R.id.mp4_view;
      Mp4GiftSingleView mp4View = rootView.findViewById(id);
      if (mp4View == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SuperCarSvgaView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SuperCarLayoutBinding((ConstraintLayout) rootView, mp4View, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
