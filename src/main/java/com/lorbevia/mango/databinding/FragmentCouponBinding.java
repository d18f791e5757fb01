/*
 * Binds a LinearLayoutCompat root holding a RecyclerView, a SwipeRefreshLayout, and a RadioGroup
 * with two radio buttons. bind looks up the five children in a fixed order and throws on the first
 * missing one. A returned binding has every field set.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two radio buttons are separate fields from radioGroup; the binding does not link them, so
   * any grouping comes from the layout hierarchy.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonFirst;

  @NonNull
  public final AppCompatRadioButton radioButtonSecond;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Found under the same ID value that FragmentFollowIndexBinding uses for its RadioGroup; the
   * lookup is scoped to this root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private FragmentCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatRadioButton radioButtonFirst,
      @NonNull AppCompatRadioButton radioButtonSecond, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.swipeRefresh = swipeRefresh;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231366;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231465;
      AppCompatRadioButton radioButtonFirst = rootView.findViewById(id);
      if (radioButtonFirst == null) {
        break missingId;
      }

      id = 2131231525;
      AppCompatRadioButton radioButtonSecond = rootView.findViewById(id);
      if (radioButtonSecond == null) {
        break missingId;
      }

      // Shares its ID value with the refresh layouts in FragmentContributionBinding and
      // FragmentFansRankBinding.
      id = 2131233483;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131233865;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Both radio buttons have the same type, so their positions in this call decide which field
      // gets which button.
      return new FragmentCouponBinding((LinearLayoutCompat) rootView, recyclerView,
          radioButtonFirst, radioButtonSecond, swipeRefresh, radioGroup);
    }
    // id still holds the ID of the lookup that returned null, which is the only way to reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
