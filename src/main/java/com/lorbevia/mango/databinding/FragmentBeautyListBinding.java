/*
 * Exposes the RecyclerView that forms this layout's root; getRoot returns whatever the rootView
 * field currently holds.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBeautyListBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
