/*
 * Exposes a layout's root as an android WebView through getRoot, typed so callers need no cast.
 */
package com.lorbevia.mango.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewstubWebviewBinding implements ViewBinding {
  @NonNull
  private WebView root;


  @Override
  @NonNull
  public WebView getRoot() {
    return root;
  }

}
