/*
 * Binds a dialog layout rooted at a ConstraintLayout that holds a header text, three
 * LinearLayoutCompat containers and six further text views. inflate produces the tree and calls
 * bind, which resolves ten views in order and throws, naming the first missing one. The header and
 * the three containers must exist, but only the six text views are exposed as fields. The binding
 * sets no text itself; callers fill these views directly.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogGuestCallDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * Takes all ten views in bind's lookup order; since most are AppCompatTextView, arguments passed
   * in the wrong order would compile and bind the wrong text views.
   */
  private DialogGuestCallDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull LinearLayoutCompat firstRow,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView ageText,
      @NonNull AppCompatTextView genderText, @NonNull LinearLayoutCompat secondRow,
      @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView timeText,
      @NonNull LinearLayoutCompat thirdRow, @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ageText = ageText;
    this.genderText = genderText;
    this.levelText = levelText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root that bind
   * expects; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static DialogGuestCallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestCallDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131231101;
      AppCompatTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Containers are interleaved with text views in the lookup order, so a missing container is
      // reported before any text view that follows it.
      id = 2131231387;
      LinearLayoutCompat firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131231388;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231389;
      AppCompatTextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131231390;
      AppCompatTextView genderText = rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = 2131231391;
      LinearLayoutCompat secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131231392;
      AppCompatTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131231396;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131231397;
      LinearLayoutCompat thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131231398;
      AppCompatTextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      return new DialogGuestCallDataBinding((ConstraintLayout) rootView, headerText, firstRow,
          nameText, ageText, genderText, secondRow, levelText, timeText, thirdRow, durationText);
    }
    // For example, if every view up to timeText exists but thirdRow does not, the message names
    // thirdRow's resource and durationText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
