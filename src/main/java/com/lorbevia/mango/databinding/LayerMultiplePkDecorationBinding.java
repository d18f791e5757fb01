/*
 * Binds the views of the layer_multiple_pk_decoration layout to typed final fields, so callers can
 * reach them without repeating lookups. inflate builds the layout detached, adds it to the parent
 * only when asked, and passes the root to bind. bind looks up fourteen child views by id, throws
 * on the first one it cannot find, and hands them all to the private constructor. getRoot returns
 * the same root view that bind was given, typed as a ConstraintLayout.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.live.PkAnchorView;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;

/**
 * Every field is final and is set once in the constructor, so one binding describes one inflated
 * view tree; inflating the layout again needs a new binding.
 */
public final class LayerMultiplePkDecorationBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to ConstraintLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * pkAnchorOne to pkAnchorFour come from the ids pkAnchorOne to pkAnchorFour, which are separate
   * from the anchor1_view to anchor4_view ids behind anchor1View to anchor4View.
   */
  @NonNull
  public final PkAnchorView pkAnchorOne;

  @NonNull
  public final PkAnchorView pkAnchorTwo;

  @NonNull
  public final PkAnchorView pkAnchorThree;

  @NonNull
  public final PkAnchorView pkAnchorFour;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FuturaExtraBoldTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final FrameLayout frame;

  /**
   * anchor1View to anchor4View are looked up under anchor1_view to anchor4_view, so the layout
   * needs PkAnchorView instances under all eight anchor ids, not just four.
   */
  @NonNull
  public final PkAnchorView anchor1View;

  @NonNull
  public final PkAnchorView anchor2View;

  @NonNull
  public final PkAnchorView anchor3View;

  @NonNull
  public final PkAnchorView anchor4View;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * returned a non-null view.
   */
  private LayerMultiplePkDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PkAnchorView pkAnchorOne, @NonNull PkAnchorView pkAnchorTwo,
      @NonNull PkAnchorView pkAnchorThree, @NonNull PkAnchorView pkAnchorFour,
      @NonNull ConstraintLayout container, @NonNull FuturaExtraBoldTextView titleText,
      @NonNull AppCompatImageView icon, @NonNull SVGAImageView effectView,
      @NonNull AppCompatTextView label, @NonNull FrameLayout frame, @NonNull PkAnchorView anchor1View, @NonNull PkAnchorView anchor2View, @NonNull PkAnchorView anchor3View, @NonNull PkAnchorView anchor4View) {
    this.rootView = rootView;
    this.pkAnchorOne = pkAnchorOne;
    this.pkAnchorTwo = pkAnchorTwo;
    this.pkAnchorThree = pkAnchorThree;
    this.pkAnchorFour = pkAnchorFour;
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
    this.effectView = effectView;
    this.label = label;
    this.frame = frame;
    this.anchor1View = anchor1View;
    this.anchor2View = anchor2View;
    this.anchor3View = anchor3View;
    this.anchor4View = anchor4View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMultiplePkDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true, parent must not be null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layer_multiple_pk_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing any required
    // id fails here with a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static LayerMultiplePkDecorationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed. For example, if pkAnchorOne and pkAnchorTwo are found but pkAnchorThree is not, the
    // break leaves id equal to R.id.pkAnchorThree, and the message below names that resource.
    missingId: {
      id = R.id.pkAnchorOne;
      PkAnchorView pkAnchorOne = rootView.findViewById(id);
      if (pkAnchorOne == null) {
        break missingId;
      }

      id = R.id.pkAnchorTwo;
      PkAnchorView pkAnchorTwo = rootView.findViewById(id);
      if (pkAnchorTwo == null) {
        break missingId;
      }

      id = R.id.pkAnchorThree;
      PkAnchorView pkAnchorThree = rootView.findViewById(id);
      if (pkAnchorThree == null) {
        break missingId;
      }

      id = R.id.pkAnchorFour;
      PkAnchorView pkAnchorFour = rootView.findViewById(id);
      if (pkAnchorFour == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleText;
      FuturaExtraBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.effectView;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      // These four lookups throw in place instead of breaking out of the block, but they build the
      // same message from the resource name, so callers see the same exception text either way.
      PkAnchorView anchor1View = rootView.findViewById(R.id.anchor1_view);
      if (anchor1View == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anchor1_view)));
      }
      PkAnchorView anchor2View = rootView.findViewById(R.id.anchor2_view);
      if (anchor2View == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anchor2_view)));
      }
      PkAnchorView anchor3View = rootView.findViewById(R.id.anchor3_view);
      if (anchor3View == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anchor3_view)));
      }
      PkAnchorView anchor4View = rootView.findViewById(R.id.anchor4_view);
      if (anchor4View == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anchor4_view)));
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // fourteen lookups have succeeded.
      return new LayerMultiplePkDecorationBinding((ConstraintLayout) rootView, pkAnchorOne,
          pkAnchorTwo, pkAnchorThree, pkAnchorFour, container, titleText, icon, effectView, label,
          frame, anchor1View, anchor2View, anchor3View, anchor4View);
    }
    // getResourceName returns the package:type/entry form of the id, so the message identifies
    // which view id was missing in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
