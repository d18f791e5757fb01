/*
 * Binds a ConstraintLayout-rooted row that must contain a SwitchCompat and an AppCompatTextView.
 * bind requires both ids to resolve before it constructs the binding, and the public field exposes
 * the switch.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DebugOptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The switch found in bind; it is non-null in every instance because the private constructor is
   * reached only after both lookups succeed.
   */
  @NonNull
  public final SwitchCompat toggle;

  private DebugOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugOptionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      // The toggle is checked before the title, so a layout lacking both reports the toggle's id.
      SwitchCompat toggle = (SwitchCompat) rootView.findViewById(2131233039);
      if (toggle == null) {
        id = 2131233039;
        break missingId;
      }

      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(2131233044);
      if (title == null) {
        id = 2131233044;
        break missingId;
      }

      return new DebugOptionViewBinding((ConstraintLayout) rootView, title, toggle);
    }
    // Reached only by a break, so id is always assigned here; its resource name makes the message
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
