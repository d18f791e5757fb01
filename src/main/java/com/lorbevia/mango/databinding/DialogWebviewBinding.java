/*
 * Binds the dialog_webview layout, whose root is a FrameLayout, exposing an H5NetErrorView, a
 * close image and a close_view frame. inflate builds the tree and calls bind. bind resolves
 * errorView and webview_close_btn through the labeled id chain, then checks close_view with its
 * own immediate throw.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.H5NetErrorView;

public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final H5NetErrorView errorView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout closeView;

  private DialogWebviewBinding(@NonNull FrameLayout rootView, @NonNull H5NetErrorView errorView,
      @NonNull AppCompatImageView imageView, @NonNull FrameLayout webViewContainer, @NonNull FrameLayout closeView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imageView = imageView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      H5NetErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.webview_close_btn;
      AppCompatImageView imageView = rootView.findViewById(R.id.webview_close_btn);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is the value passed as the container. This cast, like the one in the
      // return, throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout webViewContainer = (FrameLayout) rootView;

      // Checked after the chain, so if errorView is also missing the message names errorView. This
      // check throws without updating id.
      FrameLayout closeView = rootView.findViewById(R.id.close_view);
      if (closeView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.close_view)));
      }
      return new DialogWebviewBinding((FrameLayout) rootView, errorView, imageView,
          webViewContainer, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
