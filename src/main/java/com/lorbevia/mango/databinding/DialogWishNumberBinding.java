/*
 * Binds the dialog_wish_number layout to its root, a number picker and a count text. Besides the
 * usual three-argument inflate, a one-argument overload builds a detached root. bind then checks
 * both views in order and throws naming the first one missing.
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
import com.lorbevia.mango.ui.widget.numberpicker.NumberPicker;

public final class DialogWishNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final AppCompatTextView countText;

  private DialogWishNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NumberPicker numberPicker, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, the layout
   * parameters declared on the XML root are not applied.
   */
  @NonNull
  public static DialogWishNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wish_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishNumberBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // If numberPicker is missing, the break fires with id set to R.id.numberPicker, and countText
    // is never searched.
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = rootView.findViewById(id);
      if (numberPicker == null) {
        break missingId;
      }

      // countText is found under R.id.numberCountText, not under an id named countText.
      id = R.id.numberCountText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails here with a
      // ClassCastException.
      return new DialogWishNumberBinding((LinearLayoutCompat) rootView, numberPicker, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
