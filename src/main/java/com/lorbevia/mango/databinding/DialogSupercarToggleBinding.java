/*
 * Gives typed access to the dialog_supercar_toggle layout: a LinearLayoutCompat root with an image
 * view whose id is toggleIcon. inflate builds the layout detached, adds it to the parent only when
 * asked, and passes the root to bind. bind can also wrap a view inflated elsewhere. If toggleIcon
 * is missing, bind throws a NullPointerException carrying the id's resource name, so a returned
 * binding always has both fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogSupercarToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView toggleIcon;

  private DialogSupercarToggleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView toggleIcon) {
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupercarToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is the layout root itself. Attaching afterwards with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_supercar_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupercarToggleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.toggleIcon;
      AppCompatImageView toggleIcon = rootView.findViewById(id);
      if (toggleIcon == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; other view types throw ClassCastException.
      return new DialogSupercarToggleBinding((LinearLayoutCompat) rootView, toggleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
