/*
 * Binds a FrameLayout-rooted layout to references for its error view and its web container. bind
 * requires error_view to be present and otherwise throws a NullPointerException naming it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.H5NetErrorView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final H5NetErrorView errorView;

  /**
   * Same object as the root, so views added here become direct children of the layout root.
   */
  @NonNull
  public final FrameLayout webContainer;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull H5NetErrorView errorView, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The root view doubles as the web container.
    int id;
    missingId: {
      id = R.id.error_view;
      H5NetErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // No lookup or null check is needed here; a root that is not a FrameLayout fails this cast
      // with ClassCastException.
      FrameLayout webContainer = (FrameLayout) rootView;

      return new FragmentWebviewBinding((FrameLayout) rootView, errorView, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
