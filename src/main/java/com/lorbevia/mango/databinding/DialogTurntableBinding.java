/*
 * Gives typed access to the dialog_turntable layout, whose root is a LinearLayoutCompat. The
 * content field refers to that same root, and errorView is an H5NetErrorView child with id
 * error_view. The one-argument inflate forwards to the three-argument form with no parent, which
 * inflates detached and then calls bind. bind looks up only error_view and throws a
 * NullPointerException naming it if it is missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.H5NetErrorView;

public final class DialogTurntableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final H5NetErrorView errorView;

  private DialogTurntableBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat content, @NonNull H5NetErrorView errorView) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, no addView call happens, so this overload is safe to
    // use without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout root. Attaching afterwards with attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurntableBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // content is taken from the root itself rather than looked up by id. It needs no null check,
      // but the cast throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat content = (LinearLayoutCompat) rootView;

      // error_view is the only lookup, so any NullPointerException thrown by bind always names
      // this id.
      id = R.id.error_view;
      H5NetErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      return new DialogTurntableBinding((LinearLayoutCompat) rootView, content, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
