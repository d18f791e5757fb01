/*
 * Binds a LinearLayoutCompat root to a NetErrorView and a SwipeRefreshLayout inside it. bind looks
 * up the error view first, then the refresh layout. It throws a NullPointerException naming the
 * first missing id's resource. When both exist, it passes them with the cast root to the private
 * constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.NetErrorView;

public final class ViewstubDialogNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NetErrorView errorView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ViewstubDialogNetErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NetErrorView errorView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubDialogNetErrorBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed lookup's id. If the error view is missing, the refresh
    // layout is never looked up.
    missingId: {
      id = 2131232956;
      NetErrorView errorView = (NetErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131233483;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for this cast to pass.
      return new ViewstubDialogNetErrorBinding((LinearLayoutCompat) rootView, errorView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
