/*
 * Gives typed access to the dialog_sticky_input layout: a LinearLayoutCompat root with an edit
 * text whose id is editText. inflate builds the layout detached, attaches it only on request, and
 * hands the root to bind. bind can also be called directly on an inflated view. If editText is
 * missing, bind throws a NullPointerException naming that id, so a returned binding always holds
 * the field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogStickyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText editText;

  private DialogStickyInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStickyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the layout root that bind expects. attachToParent true
    // then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sticky_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickyInputBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.editText;
      AppCompatEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root and throws ClassCastException for other view
      // types.
      return new DialogStickyInputBinding((LinearLayoutCompat) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
