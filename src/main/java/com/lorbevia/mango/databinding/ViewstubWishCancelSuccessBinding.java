/*
 * Turns a view tree rooted at a ConstraintLayout into a typed holder exposing one RecyclerView and
 * one text view. bind finds four views by id in order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ViewstubWishCancelSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView text;

  private ViewstubWishCancelSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull AppCompatTextView textRule,
      @NonNull AppCompatTextView text, @NonNull FuturaBoldTextView title) {
    this.root = rootView;
    this.list = list;
    this.text = text;

  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * id outlives the labeled block so the throw can name the view that was missing; the cast of
   * rootView to ConstraintLayout runs only after all four lookups succeed.
   */
  @NonNull
  public static ViewstubWishCancelSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231331;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView textRule = (AppCompatTextView) rootView.findViewById(id);
      if (textRule == null) {
        break missingId;
      }

      id = 2131233030;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = 2131233984;
      FuturaBoldTextView title = (FuturaBoldTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewstubWishCancelSuccessBinding((ConstraintLayout) rootView, list, textRule,
          text, title);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // null at 2131233030 reports that entry's name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
