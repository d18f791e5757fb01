/*
 * Binds the R.layout.dialog_live_remind_option layout, whose root is a LinearLayoutCompat, to four
 * text views exposed as final fields. inflate creates the tree, and bind checks each text view in
 * a fixed order. bind throws with the resource name of the first view that is missing; otherwise
 * the private constructor stores all four.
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

public final class DialogLiveRemindOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView optionFour;

  @NonNull
  public final AppCompatTextView optionOne;

  @NonNull
  public final AppCompatTextView optionThree;

  @NonNull
  public final AppCompatTextView optionTwo;

  /**
   * All four parameters are AppCompatTextView, so the compiler cannot catch a reordering; bind
   * passes them in the same order as declared here, starting with optionFour.
   */
  private DialogLiveRemindOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView optionFour, @NonNull AppCompatTextView optionOne,
      @NonNull AppCompatTextView optionThree, @NonNull AppCompatTextView optionTwo) {
    this.rootView = rootView;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRemindOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params; attaching, if requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_remind_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRemindOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order is optionFour, optionOne, optionThree, optionTwo; if two views are absent, the
    // message names the earlier one in this order.
    missingId: {
      id = 2131231142;
      AppCompatTextView optionFour = rootView.findViewById(id);
      if (optionFour == null) {
        break missingId;
      }

      id = 2131233496;
      AppCompatTextView optionOne = rootView.findViewById(id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131233506;
      AppCompatTextView optionThree = rootView.findViewById(id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131234007;
      AppCompatTextView optionTwo = rootView.findViewById(id);
      if (optionTwo == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayoutCompat, or this cast throws ClassCastException
      // after all four lookups have succeeded.
      return new DialogLiveRemindOptionBinding((LinearLayoutCompat) rootView, optionFour, optionOne,
          optionThree, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
