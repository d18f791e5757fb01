/*
 * Holds the LinearLayoutCompat root of the dialog_quit_room layout and three ConstraintLayout
 * children, obtained through inflate or bind. bind looks up each child by numeric id in order and
 * throws NullPointerException naming the first one missing, so an instance always holds all three
 * views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogQuitRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cancelLayout;

  @NonNull
  public final ConstraintLayout confirmLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  private DialogQuitRoomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cancelLayout, @NonNull ConstraintLayout confirmLayout,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.confirmLayout = confirmLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quit_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitRoomBinding bind(@NonNull View rootView) {
    // The body section of ids to look for
    int id;
    // When a lookup returns null, the code breaks out with id still set to the failing id, which
    // the throw after the block turns into a resource name.
    missingId: {
      id = 2131231463;
      ConstraintLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = 2131231543;
      ConstraintLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = 2131232810;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even after all three
      // children were found.
      return new DialogQuitRoomBinding((LinearLayoutCompat) rootView, cancelLayout, confirmLayout,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
