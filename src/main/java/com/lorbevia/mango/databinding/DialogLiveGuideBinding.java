/*
 * Binds the views of the R.layout.dialog_live_guide layout to typed fields, so callers can reach
 * them without their own lookups. inflate builds the view tree from that layout and hands it to
 * bind. bind looks up twenty-two child views by ID, throws at the first one that is absent, and
 * otherwise passes them all to the private constructor. The constructor keeps the root and
 * thirteen of the children as final fields; the other nine must still exist for binding to
 * succeed. A built binding has no mutable state.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.AutoSizeTextView;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and set once there.
 */
public final class DialogLiveGuideBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it was given to ConstraintLayout, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final AutoSizeTextView firstText;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AutoSizeTextView secondText;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final AutoSizeTextView thirdText;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AutoSizeTextView fourthText;

  @NonNull
  public final LinearLayoutCompat fourthRow;

  /**
   * Arguments are positional and many share a type, such as the six AppCompatImageView ones, so
   * bind must pass them in exactly this order or views get swapped without a compile error. Only
   * the views assigned below become fields; the rest are accepted so that bind can require them.
   */
  private DialogLiveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ConstraintLayout firstLayout, @NonNull AppCompatTextView firstLabel,
      @NonNull AutoSizeTextView firstText, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull AppCompatImageView thirdImage,
      @NonNull LinearLayoutCompat firstRow, @NonNull ConstraintLayout secondLayout,
      @NonNull AppCompatImageView fourthImage, @NonNull AppCompatImageView fifthImage,
      @NonNull AutoSizeTextView secondText, @NonNull LinearLayoutCompat secondRow,
      @NonNull AppCompatTextView fourthLabel, @NonNull LinearLayoutCompat thirdRow,
      @NonNull AppCompatTextView fifthLabel, @NonNull AutoSizeTextView thirdText,
      @NonNull AppCompatImageView sixthImage, @NonNull AppCompatTextView sixthLabel,
      @NonNull AutoSizeTextView fourthText, @NonNull LinearLayoutCompat fourthRow) {
    this.rootView = rootView;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.firstRow = firstRow;
    this.secondLayout = secondLayout;
    this.fifthImage = fifthImage;
    this.secondText = secondText;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.thirdText = thirdText;
    this.sixthImage = sixthImage;
    this.fourthText = fourthText;
    this.fourthRow = fourthRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent is used only to build the root's
    // layout params, and no second add happens below.
    View root = inflater.inflate(R.layout.dialog_live_guide, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as any other view, so a layout that
    // lacks a required child throws here too.
    return bind(root);
  }

  /**
   * Stores each ID in id before calling findViewById, so when a result is null the break leaves id
   * pointing at the missing view; findViewById also matches rootView itself, not only its
   * descendants.
   */
  @NonNull
  public static DialogLiveGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The throw below can be reached only by a break out of this block; when every lookup
    // succeeds, the method returns from inside the block.
    missingId: {
      id = 2131232593;
      AppCompatImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131232594;
      AppCompatImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131232595;
      ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131232596;
      AppCompatTextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131232597;
      AutoSizeTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131232598;
      AppCompatTextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131232599;
      AppCompatTextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131232600;
      AppCompatImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131232601;
      LinearLayoutCompat firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131232602;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131232603;
      AppCompatImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131232604;
      AppCompatImageView fifthImage = rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131232605;
      AutoSizeTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131232606;
      LinearLayoutCompat secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131232607;
      AppCompatTextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131232609;
      LinearLayoutCompat thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131232610;
      AppCompatTextView fifthLabel = rootView.findViewById(id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131232611;
      AutoSizeTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131232612;
      AppCompatImageView sixthImage = rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131232613;
      AppCompatTextView sixthLabel = rootView.findViewById(id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131232614;
      AutoSizeTextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131232615;
      LinearLayoutCompat fourthRow = rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; the root of another layout fails here
      // with ClassCastException rather than with the missing-view message.
      return new DialogLiveGuideBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstLayout, firstLabel, firstText, secondLabel, thirdLabel, thirdImage, firstRow,
          secondLayout, fourthImage, fifthImage, secondText, secondRow, fourthLabel, thirdRow,
          fifthLabel, thirdText, sixthImage, sixthLabel, fourthText, fourthRow);
    }
    // Worked case: if firstImage and secondImage are found but firstLayout is not, id still holds
    // the value set just before the firstLayout lookup, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
