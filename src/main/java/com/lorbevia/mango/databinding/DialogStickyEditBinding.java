/*
 * Gives typed access to the dialog_sticky_edit layout: a LinearLayoutCompat root holding three
 * text views with ids firstText, secondText and thirdText. inflate builds the layout and delegates
 * to bind, which looks up the three children in that order. Each lookup overwrites id before
 * testing for null, so the exception reports exactly the child that stopped the lookup. A binding
 * is returned only when all three are found.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogStickyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  private DialogStickyEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStickyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. When attachToParent is true the root is
    // then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sticky_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickyEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.firstText;
      AppCompatTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // If firstText was found but this lookup returns null, id already holds R.id.secondText at
      // the break. The error message therefore names secondText and not firstText.
      id = R.id.secondText;
      AppCompatTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      AppCompatTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a view of another type throws
      // ClassCastException.
      return new DialogStickyEditBinding((LinearLayoutCompat) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
