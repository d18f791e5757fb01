/*
 * Wraps an inflated view whose root is itself a LuckyBoxAnimView, exposing it both as the binding
 * root and as a named field; bind() only null-checks and casts, so it looks up no children.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.LuckyBoxAnimView;

import java.util.Objects;

public final class ViewstubLuckyBoxAnimBinding implements ViewBinding {
  @NonNull
  private final LuckyBoxAnimView rootView;

  @NonNull
  public final LuckyBoxAnimView luckyBoxAnimView;

  private ViewstubLuckyBoxAnimBinding(@NonNull LuckyBoxAnimView rootView,
      @NonNull LuckyBoxAnimView luckyBoxAnimView) {
    this.rootView = rootView;
    this.luckyBoxAnimView = luckyBoxAnimView;
  }

  @Override
  @NonNull
  public LuckyBoxAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLuckyBoxAnimBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    LuckyBoxAnimView luckyBoxAnimView = (LuckyBoxAnimView) rootView;

    // The same view is passed twice, so getRoot() and luckyBoxAnimView refer to one object.
    return new ViewstubLuckyBoxAnimBinding(luckyBoxAnimView, luckyBoxAnimView);
  }
}
