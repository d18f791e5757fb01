/*
 * Binds a progress-bar layout with a ConstraintLayout root and six required children, all kept as
 * public fields. bind finds three children by numeric ID through a shared break-and-throw path,
 * then three more by R.id constants that each throw on their own. It builds the binding only when
 * all six are found. inflate feeds a freshly inflated root into bind.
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
import com.lorbevia.mango.ui.widget.svgaview.CPSvgaView;
public final class PartyPkProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pkBalanceImage;

  @NonNull
  public final AppCompatImageView pkGiftIconView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final CPSvgaView svgaView;

  /**
   * The parameter order (pkBalanceImage, svgaImageView, pkGiftIconView) follows bind's lookup
   * order, not the field order, so positional arguments must match this list.
   */
  private PartyPkProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pkBalanceImage, @NonNull SVGAImageView svgaImageView,
      @NonNull AppCompatImageView pkGiftIconView, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2, @NonNull CPSvgaView svgaView) {
    this.rootView = rootView;
    this.pkBalanceImage = pkBalanceImage;
    this.pkGiftIconView = pkGiftIconView;
    this.svgaImageView = svgaImageView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyPkProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the call returns the inflated root instead of
    // parent, since bind needs that root.
    View root = inflater.inflate(2131427999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyPkProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231043;
      AppCompatImageView pkBalanceImage = rootView.findViewById(id);
      if (pkBalanceImage == null) {
        break missingId;
      }

      id = 2131233351;
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      // Example: with the first two found and this one missing, id is 2131233478 when the block is
      // left, so the message names this view.
      id = 2131233478;
      AppCompatImageView pkGiftIconView = rootView.findViewById(id);
      if (pkGiftIconView == null) {
        break missingId;
      }

      // From here a missing view throws at once with the resource name of its R.id constant, so
      // the id variable is no longer consulted.
      AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view)));
      }
      AppCompatImageView imageView2 = rootView.findViewById(R.id.image_view2);
      if (imageView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view2)));
      }
      CPSvgaView svgaView = rootView.findViewById(R.id.svga_view);
      if (svgaView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_view)));
      }
      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even if all six children exist.
      return new PartyPkProgressBarBinding((ConstraintLayout) rootView, pkBalanceImage,
          svgaImageView, pkGiftIconView, imageView, imageView2, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
