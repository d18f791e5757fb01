/*
 * Binds a dialog layout rooted at a ConstraintLayout that holds a title text, a RecyclerView and a
 * footer text. inflate builds the tree and passes its root to bind, which requires all three views
 * in order and returns a binding that exposes the title and the list.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogGuardianPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView priceList;

  private DialogGuardianPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView priceList,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.priceList = priceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardianPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131231908;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233958;
      RecyclerView priceList = rootView.findViewById(id);
      if (priceList == null) {
        break missingId;
      }

      // Uses the same numeric ID as descText in the guardian dialog binding; R IDs are assigned
      // per name across the app, so both layouts give their text view the same ID name.
      id = 2131233984;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new DialogGuardianPriceBinding((ConstraintLayout) rootView, titleText, priceList,
          footerText);
    }
    // A missing view reports its resource name; if the title is present but the RecyclerView is
    // not, the list's name appears and the footer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
