/*
 * Binds a ConstraintLayout-rooted layout with one CPSvgaView child, looked up by the same id that
 * CpGiftLayoutBinding uses for its svgaView. inflate creates the tree unattached, optionally adds
 * it to the parent, then defers to bind, which either returns a binding holding both views or
 * throws.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.svgaview.CPSvgaView;

public final class CpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CPSvgaView svgaView;

  private CpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CPSvgaView svgaView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      CPSvgaView svgaView = (CPSvgaView) rootView.findViewById(2131231376);
      if (svgaView == null) {
        id = 2131231376;
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, for example when bind is handed the root of another layout.
      return new CpLayoutBinding((ConstraintLayout) rootView, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
