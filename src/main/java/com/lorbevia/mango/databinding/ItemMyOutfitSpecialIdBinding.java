/*
 * Binds a ConstraintLayout item with an avatar, a title, two FuturaBoldTextViews, an
 * SVGAImageView, a frame image, a badge image and a description text. It also requires a nested
 * ConstraintLayout that it does not keep. bind finds the nine children one by one in a fixed order
 * and throws a NullPointerException with the missing resource name at the first one absent. Only
 * after all nine succeed is the root cast and the binding built, so every stored field is
 * non-null.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemMyOutfitSpecialIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FuturaBoldTextView nameText;

  @NonNull
  public final FuturaBoldTextView idText;

  /**
   * The SVGAImageView comes from the svgaplayer library and is found like any other child, so the
   * layout must declare that class under its ID.
   */
  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatImageView frameImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView descText;

  // labelLayout is only required to be present and is not kept
  private ItemMyOutfitSpecialIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView titleText,
      @NonNull FuturaBoldTextView nameText, @NonNull FuturaBoldTextView idText,
      @NonNull SVGAImageView effectView, @NonNull AppCompatImageView frameImage,
      @NonNull ConstraintLayout labelLayout, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.nameText = nameText;
    this.idText = idText;
    this.effectView = effectView;
    this.frameImage = frameImage;
    this.badgeImage = badgeImage;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOutfitSpecialIdBinding bind(@NonNull View rootView) {
    // Six of the IDs here also appear in ItemMyOutfitBinding, some bound to different fields.
    // Lookups are scoped to this root, so the two layouts use them independently.
    AppCompatImageView avatarImage = rootView.findViewById(2131231526);
    if (avatarImage == null) {
      String missingId = rootView.getResources().getResourceName(2131231526);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView titleText = rootView.findViewById(2131232932);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(2131232932);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FuturaBoldTextView nameText = rootView.findViewById(2131233058);
    if (nameText == null) {
      String missingId = rootView.getResources().getResourceName(2131233058);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FuturaBoldTextView idText = rootView.findViewById(2131233059);
    if (idText == null) {
      String missingId = rootView.getResources().getResourceName(2131233059);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The generic findViewById casts to SVGAImageView at this assignment. A view of any other
    // class under this ID therefore fails with ClassCastException rather than yielding null.
    SVGAImageView effectView = rootView.findViewById(2131233060);
    if (effectView == null) {
      String missingId = rootView.getResources().getResourceName(2131233060);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This ID is bound as lockImage in ItemMyOutfitBinding but as frameImage here. Only the view
    // class, AppCompatImageView, must agree with this layout.
    AppCompatImageView frameImage = rootView.findViewById(2131233301);
    if (frameImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233301);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The nested ConstraintLayout is required but discarded by the constructor. A layout without
    // it fails here, before badgeImage and descText are searched.
    ConstraintLayout labelLayout = rootView.findViewById(2131233718);
    if (labelLayout == null) {
      String missingId = rootView.getResources().getResourceName(2131233718);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView badgeImage = rootView.findViewById(2131233873);
    if (badgeImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233873);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView descText = rootView.findViewById(2131234091);
    if (descText == null) {
      String missingId = rootView.getResources().getResourceName(2131234091);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // labelLayout sits between frameImage and badgeImage to match the constructor's parameters,
    // and it is the only argument that is not stored.
    return new ItemMyOutfitSpecialIdBinding((ConstraintLayout) rootView, avatarImage, titleText,
        nameText, idText, effectView, frameImage, labelLayout, badgeImage, descText);
  }
}
