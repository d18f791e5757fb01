/*
 * Binds a LinearLayoutCompat root holding a RadioGroup with two radio buttons and an RtlViewPager.
 * bind looks up four children in a fixed order, throws on the first missing one, and otherwise
 * returns a binding whose fields are all set.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class FragmentFollowIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonFirst;

  /**
   * RtlViewPager is the app's own pager widget; the lookup assigns straight to that type, so a
   * view of another class at this ID throws ClassCastException.
   */
  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final AppCompatRadioButton radioButtonSecond;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentFollowIndexBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton radioButtonFirst, @NonNull RtlViewPager viewPager,
      @NonNull AppCompatRadioButton radioButtonSecond, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioButtonFirst = radioButtonFirst;
    this.viewPager = viewPager;
    this.radioButtonSecond = radioButtonSecond;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is radioButtonFirst, viewPager, radioButtonSecond, then radioGroup; the first
      // null decides which ID the exception names.
      id = 2131231208;
      AppCompatRadioButton radioButtonFirst = rootView.findViewById(id);
      if (radioButtonFirst == null) {
        break missingId;
      }

      id = 2131231726;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131232646;
      AppCompatRadioButton radioButtonSecond = rootView.findViewById(id);
      if (radioButtonSecond == null) {
        break missingId;
      }

      // Same ID value as the RadioGroup in FragmentCouponBinding, looked up only under this root.
      id = 2131233865;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The two radio buttons share a type, so their positions in this call decide which field
      // holds which button.
      return new FragmentFollowIndexBinding((LinearLayoutCompat) rootView, radioButtonFirst,
          viewPager, radioButtonSecond, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
