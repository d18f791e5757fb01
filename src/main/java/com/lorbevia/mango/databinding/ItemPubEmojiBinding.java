/*
 * Exposes an InterceptConstraintLayout root through ViewBinding's getRoot. The class declares no
 * child view references and no bind method.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.InterceptConstraintLayout;

public final class ItemPubEmojiBinding implements ViewBinding {
  @NonNull
  private InterceptConstraintLayout rootView;

  @Override
  @NonNull
  public InterceptConstraintLayout getRoot() {
    return rootView;
  }
}
