/*
 * Exposes a layout's root as a StickyView via getRoot, typed so callers need no cast from View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.StickyView;

public final class ViewstubStickyViewBinding implements ViewBinding {
  @NonNull
  private StickyView root;

  @Override
  @NonNull
  public StickyView getRoot() {
    return root;
  }
}
