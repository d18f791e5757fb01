/*
 * Implements ViewBinding around a single PubTextView root field, which getRoot returns unchanged;
 * no child views are exposed.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PubTextView;

public final class LiveEntryAnimBinding implements ViewBinding {
  @NonNull
  private PubTextView rootView;

  @Override
  @NonNull
  public PubTextView getRoot() {
    return rootView;
  }
}
