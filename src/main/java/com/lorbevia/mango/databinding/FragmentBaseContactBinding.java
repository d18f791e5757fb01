/*
 * Implements ViewBinding with a SwipeRefreshLayout root; getRoot returns whatever the rootView
 * field holds.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBaseContactBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
