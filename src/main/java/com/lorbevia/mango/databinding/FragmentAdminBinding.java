/*
 * Implements ViewBinding by returning its private SwipeRefreshLayout rootView field from getRoot;
 * it declares no child views or factory methods.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdminBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
