/*
 * Gives the root LoveLikeLayout through getRoot; the narrowed return type spares callers a cast
 * from View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;

/**
 * 点赞view
 */
public final class ViewstubPraiseBinding implements ViewBinding {
  @NonNull
  private LoveLikeLayout root;

  @Override
  @NonNull
  public LoveLikeLayout getRoot() {
    return root;
  }

}
