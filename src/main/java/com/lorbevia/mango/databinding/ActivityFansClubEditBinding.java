/*
 * Binds the views of the activity_fans_club_edit layout to typed fields so callers need no id
 * lookups. Either inflate overload creates the layout detached and hands its root to bind. bind
 * looks up seven views by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. The private constructor
 * stores the root and the views exposed as public final fields, and getRoot returns that root, for
 * example as an activity's content view.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityFansClubEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView summaryView;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatTextView footerView;

  private ActivityFansClubEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView titleView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView summaryView,
      @NonNull AppCompatButton secondButton, @NonNull ConstraintLayout tipLayout,
      @NonNull AppCompatTextView footerView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.container = container;
    this.summaryView = summaryView;
    this.secondButton = secondButton;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansClubEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has nothing to derive layout params from and nothing to attach
    // to, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansClubEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater build layout params suited to that parent
    // without attaching; attaching is then done by hand so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_fans_club_edit, parent, false);
    // True here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansClubEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding exactly the
    // id that failed; findViewById searches rootView and all of its descendants.
    missingId: {
      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.summary_view;
      AppCompatTextView summaryView = rootView.findViewById(id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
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

      // Reached only when all seven lookups returned views; the cast requires the layout's root
      // element to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityFansClubEditBinding((ConstraintLayout) rootView, button, titleView,
          container, summaryView, secondButton, tipLayout, footerView);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing summary_view
    // is reported by that name rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
