/*
 * Binds the wish list setting layout's six child views to typed fields. Among them are a
 * SlidingTabLayout for records, a FrameLayout progress container and two RecyclerViews. Callers
 * either inflate R.layout.viewstub_wish_list_setting through inflate, which then calls bind, or
 * pass an existing root straight to bind. bind fetches each id in a fixed order and builds the
 * binding only when all six exist. The first missing view ends the search and is reported by its
 * resource name in a NullPointerException.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.SlidingTabLayout;
import androidx.appcompat.widget.AppCompatButton;
public final class ViewstubWishListSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView completeTodayText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView progressRecycler;

  @NonNull
  public final SlidingTabLayout recordTab;

  @NonNull
  public final AppCompatButton ruleButton;

  @NonNull
  public final RecyclerView wishRecycler;

  /**
   * The fields are final and assigned only here, so a binding's views never change after bind
   * returns.
   */
  private ViewstubWishListSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView completeTodayText, @NonNull FrameLayout progressContainer, @NonNull RecyclerView progressRecycler, @NonNull SlidingTabLayout recordTab, @NonNull AppCompatButton ruleButton, @NonNull RecyclerView wishRecycler) {
    this.rootView = rootView;
    this.completeTodayText = completeTodayText;
    this.progressContainer = progressContainer;
    this.progressRecycler = progressRecycler;
    this.recordTab = recordTab;
    this.ruleButton = ruleButton;
    this.wishRecycler = wishRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubWishListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubWishListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root below keeps the attach step in this
    // method. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viewstub_wish_list_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubWishListSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a check breaks out it still holds the id
      // just tried; for example, a missing record_tab leaves id equal to R.id.record_tab.
      id = R.id.complete_today_text;
      AppCompatTextView completeTodayText = rootView.findViewById(id);
      if (completeTodayText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_recycler;
      RecyclerView progressRecycler = rootView.findViewById(id);
      if (progressRecycler == null) {
        break missingId;
      }

      id = R.id.record_tab;
      SlidingTabLayout recordTab = rootView.findViewById(id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.rule_button;
      AppCompatButton ruleButton = rootView.findViewById(id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.wish_recycler;
      RecyclerView wishRecycler = rootView.findViewById(id);
      if (wishRecycler == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails for any other root type.
      return new ViewstubWishListSettingBinding((ConstraintLayout) rootView, completeTodayText, progressContainer, progressRecycler, recordTab, ruleButton, wishRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
