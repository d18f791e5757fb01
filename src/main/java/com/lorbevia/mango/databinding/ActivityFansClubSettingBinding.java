/*
 * Binds the views of the activity_fans_club_setting layout, two SwitchCompat toggles and a button
 * among them, to typed fields. The inflate overloads create the layout detached, optionally add it
 * to a parent, and pass the root to bind. bind checks five ids in a fixed order and builds the
 * binding only when all resolve; the first missing one is named in a thrown NullPointerException.
 * Fields are final and set once by the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityFansClubSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final SwitchCompat secondSwitch;

  private ActivityFansClubSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat firstSwitch, @NonNull AppCompatButton button,
      @NonNull SwitchCompat secondSwitch, @NonNull ConstraintLayout tipLayout,
      @NonNull AppCompatTextView footerView) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.button = button;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansClubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root with no layout params from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansClubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching; the addView
    // below does that instead.
    View root = inflater.inflate(R.layout.activity_fans_club_setting, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansClubSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Writing id before each lookup means a break leaves it set to the failed id; this order
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.first_switch;
      SwitchCompat firstSwitch = rootView.findViewById(id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchCompat secondSwitch = rootView.findViewById(id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      AppCompatTextView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityFansClubSettingBinding((ConstraintLayout) rootView, firstSwitch, button,
          secondSwitch, tipLayout, footerView);
    }
    // Converts the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
