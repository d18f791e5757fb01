/*
 * Binds a LinearLayoutCompat-rooted dialog layout holding two RecyclerViews, exposed as firstList
 * and secondList. inflate produces the tree and hands it to bind, which resolves both lists by id
 * in that order. bind builds the binding only when both are present and otherwise throws with the
 * resource name of the first missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogAnchorMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  private DialogAnchorMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the new root; the parent argument still informs its
    // layout params.
    View root = inflater.inflate(2131427472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      // DialogAudienceMoreBinding looks up the same two ids, so both layouts must define them.
      // findViewById searches rootView itself and its whole subtree, not just its direct children.
      RecyclerView firstList = (RecyclerView) rootView.findViewById(2131232824);
      if (firstList == null) {
        id = 2131232824;
        break missingId;
      }

      RecyclerView secondList = (RecyclerView) rootView.findViewById(2131234210);
      if (secondList == null) {
        id = 2131234210;
        break missingId;
      }

      return new DialogAnchorMoreBinding((LinearLayoutCompat) rootView, firstList, secondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
