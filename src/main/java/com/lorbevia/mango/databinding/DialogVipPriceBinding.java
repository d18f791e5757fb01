/*
 * Binds the dialog_vip_price layout under a ConstraintLayout root: two RecyclerViews and two text
 * views. inflate creates the tree and hands its root to bind. bind resolves rv_vip_price and
 * tv_info through the labeled id chain, then checks confirm_center and list with their own
 * immediate throws.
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

import com.lorbevia.mango.R;

public final class DialogVipPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView confirmCenter;

  /**
   * Holds the RecyclerView with id list, which is distinct from recyclerView, the one found by
   * rv_vip_price.
   */
  @NonNull
  public final RecyclerView list;

  private DialogVipPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView confirmCenter, @NonNull RecyclerView boundList) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.confirmCenter = confirmCenter;
    this.list = boundList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPriceBinding bind(@NonNull View rootView) {
    int id;
    // If rv_vip_price or tv_info is missing, control jumps past the confirm_center and list checks
    // to the shared message below.
    missingId: {
      id = R.id.rv_vip_price;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv_vip_price);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView textView = rootView.findViewById(R.id.tv_info);
      if (textView == null) {
        break missingId;
      }

      // This lookup sits outside the id chain: it does not update id and throws at once with
      // confirm_center's own name. The message text matches the chain's, so callers see the same
      // error form either way.
      AppCompatTextView confirmCenter = rootView.findViewById(R.id.confirm_center);
      if (confirmCenter == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.confirm_center)));
      }
      // Reached only after confirm_center was found, so when both are missing the error names
      // confirm_center.
      RecyclerView boundList = rootView.findViewById(R.id.list);
      if (boundList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.list)));
      }
      // Arguments are positional: recyclerView and boundList share a type, so swapping them
      // compiles and silently exchanges the two lists.
      return new DialogVipPriceBinding((ConstraintLayout) rootView, recyclerView, textView, confirmCenter, boundList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
