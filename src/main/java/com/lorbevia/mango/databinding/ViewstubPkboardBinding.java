/*
 * Hands out the layout's PkBoardView root through the ViewBinding getRoot method, typed as
 * PkBoardView rather than plain View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkBoardView;

public final class ViewstubPkboardBinding implements ViewBinding {
  @NonNull
  private PkBoardView root;


  @Override
  @NonNull
  public PkBoardView getRoot() {
    return root;
  }


}
