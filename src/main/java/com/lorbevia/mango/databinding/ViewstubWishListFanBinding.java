/*
 * Binds the fan wish list layout's item list, record and rule buttons, and title to typed fields.
 * The inflate overloads build R.layout.viewstub_wish_list_fan and delegate to bind. bind checks
 * the four ids in turn and throws NullPointerException with the resource name of the first one
 * missing, so a returned binding has every field set.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
public final class ViewstubWishListFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatButton recordButton;

  @NonNull
  public final AppCompatButton ruleButton;

  @NonNull
  public final AppCompatTextView titleText;

  private ViewstubWishListFanBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList, @NonNull AppCompatButton recordButton, @NonNull AppCompatButton ruleButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.recordButton = recordButton;
    this.ruleButton = ruleButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubWishListFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubWishListFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent only supplies layout
    // params until addView runs below.
    View root = inflater.inflate(R.layout.viewstub_wish_list_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubWishListFanBinding bind(@NonNull View rootView) {
    int id;
    // A break ends the lookups at the first missing view and later ids go unchecked, so each
    // failure reports only one missing id.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.record_button;
      AppCompatButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.rule_button;
      AppCompatButton ruleButton = rootView.findViewById(id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewstubWishListFanBinding((ConstraintLayout) rootView, itemList, recordButton, ruleButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
