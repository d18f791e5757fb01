/*
 * Minimal ViewBinding whose getRoot returns the held SwipeRefreshLayout root; it declares no child
 * views and no bind method.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentStoreItemBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
