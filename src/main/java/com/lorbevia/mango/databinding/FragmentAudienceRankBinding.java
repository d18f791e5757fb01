/*
 * Maps a layout with a LinearLayoutCompat root onto a ViewPager, a RadioGroup and three
 * AppCompatRadioButton tabs. No inflate method is declared, so an instance comes only from bind on
 * a view hierarchy that already exists. bind looks up the five views in a fixed order and throws a
 * NullPointerException naming the first missing one; otherwise it passes them to the private
 * constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentAudienceRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton firstTab;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatRadioButton secondTab;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final AppCompatRadioButton thirdTab;

  /**
   * Parameters put pager before firstTab, unlike the field order; the three tab buttons share a
   * type, so swapping them in the bind call would compile yet bind the wrong tabs.
   */
  private FragmentAudienceRankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewPager pager, @NonNull AppCompatRadioButton firstTab,
      @NonNull AppCompatRadioButton secondTab, @NonNull RadioGroup tabGroup,
      @NonNull AppCompatRadioButton thirdTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.pager = pager;
    this.secondTab = secondTab;
    this.tabGroup = tabGroup;
    this.thirdTab = thirdTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * pager is checked first, then firstTab, secondTab, tabGroup and thirdTab; with several missing,
   * the error names the earliest in that order.
   */
  @NonNull
  public static FragmentAudienceRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131231332;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = 2131231406;
      AppCompatRadioButton firstTab = (AppCompatRadioButton) rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = 2131232819;
      AppCompatRadioButton secondTab = (AppCompatRadioButton) rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = 2131233865;
      // The cast expects a RadioGroup; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      RadioGroup tabGroup = (RadioGroup) rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = 2131234211;
      AppCompatRadioButton thirdTab = (AppCompatRadioButton) rootView.findViewById(id);
      if (thirdTab == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new FragmentAudienceRankBinding((LinearLayoutCompat) rootView, pager, firstTab,
          secondTab, tabGroup, thirdTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
