/*
 * Binds a view tree rooted at a FrameLayout to fourteen typed child views: nine text views, an
 * icon image, three rows and a content container. The binding is built through bind from a tree
 * that the caller has already inflated. bind looks each child up by ID in a fixed order and throws
 * on the first absent one, naming its resource. Otherwise it passes all of them to the private
 * constructor, which stores each one as a final field.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Every public field is non-null once constructed, because the private constructor is reached only
 * after all lookups in bind succeed.
 */
public final class DialogLiveTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Nine of the fourteen parameters are AppCompatTextView, so the order bind uses must match this
   * list exactly; a swap would compile and bind, for example, priceText into dateText.
   */
  private DialogLiveTicketBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView priceText, @NonNull LinearLayoutCompat firstRow,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat secondRow,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull LinearLayoutCompat thirdRow, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.firstRow = firstRow;
    this.iconImage = iconImage;
    this.secondRow = secondRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.thirdRow = thirdRow;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller owns inflation and attachment; bind only reads the tree and adds it to no parent.
   */
  @NonNull
  public static DialogLiveTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it identifies the failing view; if labelTwo
    // is absent, labelOne and every earlier lookup have already succeeded, and the message names
    // labelTwo's resource.
    missingId: {
      id = 2131231364;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231365;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231443;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131231451;
      AppCompatTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131231456;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131232677;
      LinearLayoutCompat firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131232678;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232679;
      LinearLayoutCompat secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131232680;
      AppCompatTextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131232681;
      AppCompatTextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131232682;
      AppCompatTextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131232683;
      AppCompatTextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131233046;
      LinearLayoutCompat thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131233047;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new DialogLiveTicketBinding((FrameLayout) rootView, titleText, contentLayout,
          countText, dateText, priceText, firstRow, iconImage, secondRow, labelOne, labelTwo,
          labelThree, labelFour, thirdRow, footerText);
    }
    // getResourceName returns a name of the form package:type/entry, which is appended to the
    // fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
