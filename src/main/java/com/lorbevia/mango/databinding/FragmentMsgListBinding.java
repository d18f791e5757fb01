/*
 * Wraps a layout whose root is the app's MsgNestedScrollableHost and whose single required child
 * is a RecyclerView. bind looks the child up by id under the root and throws a
 * NullPointerException naming the id's resource if it is missing. Otherwise it builds the binding,
 * and getRoot returns the host with its own type.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.msg.widget.MsgNestedScrollableHost;

public final class FragmentMsgListBinding implements ViewBinding {
  @NonNull
  private final MsgNestedScrollableHost rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMsgListBinding(@NonNull MsgNestedScrollableHost rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MsgNestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = 2131232830;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException.
      return new FragmentMsgListBinding((MsgNestedScrollableHost) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
