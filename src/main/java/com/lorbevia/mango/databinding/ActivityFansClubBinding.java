/*
 * Binds the activity_fans_club layout to typed views. inflate creates the tree, and bind finds
 * eight views by integer ID, three of them ViewStubs, stopping with a NullPointerException at the
 * first absent one. Once all are found, the binding keeps the two buttons, the refresh layout and
 * the three stubs as public fields beside the ConstraintLayout root.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityFansClubBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Holds the stub as found at bind time. A ViewStub removes itself from the hierarchy when
   * inflated, so this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  private ActivityFansClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatButton secondaryButton, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView titleView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.refreshLayout = refreshLayout;
    this.secondaryButton = secondaryButton;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout parameters during inflation. A true attachToParent
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansClubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup, so an early break leaves it at the first ID not
      // found. For example, a layout lacking the secondary button stops at the third lookup after
      // the first two succeed.
      id = 2131230928;
      AppCompatButton primaryButton = (AppCompatButton) rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131233483;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131233652;
      AppCompatButton secondaryButton = (AppCompatButton) rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131233976;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The stubs are located like ordinary views, so bind must run on a tree where none of them
      // has been inflated yet. An inflated stub is no longer in the hierarchy, and this lookup
      // would fail.
      id = 2131234109;
      ViewStub firstStub = (ViewStub) rootView.findViewById(id);
      if (firstStub == null) {
        break missingId;
      }

      id = 2131234132;
      ViewStub secondStub = (ViewStub) rootView.findViewById(id);
      if (secondStub == null) {
        break missingId;
      }

      id = 2131234152;
      ViewStub thirdStub = (ViewStub) rootView.findViewById(id);
      if (thirdStub == null) {
        break missingId;
      }

      return new ActivityFansClubBinding((ConstraintLayout) rootView, primaryButton, refreshLayout,
          secondaryButton, toolbar, titleView, firstStub, secondStub, thirdStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
