/*
 * Wraps an inflated revenue-tag layout rooted at a LinearLayoutCompat, with typed references to
 * its header, marquee text, icons, radio group and buttons, labels, text views and RTL view pager.
 * bind is the only factory. It finds every required child under the root in a fixed order and
 * stops at the first one that is absent by throwing a NullPointerException with that view's
 * resource name. On success it casts the root and calls the private constructor, so any returned
 * binding has all fields set. getRoot hands back the root that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.marquee.MarqueeTextView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class FragmentRevenueTagBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to LinearLayoutCompat; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final FuturaBoldTextView firstLabel;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final FuturaBoldTextView secondLabel;

  @NonNull
  public final FuturaBoldTextView thirdLabel;

  /**
   * The parameter order differs from the field order: titleText, for instance, comes after
   * contentLayout and extraLayoutCompat here but is the second field. Several parameters share a
   * type (two radio buttons, three bold labels, text views), so bind must pass its arguments in
   * exactly this order or views land in the wrong fields without any compile error.
   */
  private FragmentRevenueTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull MarqueeTextView marqueeText,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayoutCompat extraLayoutCompat, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout extraLayout, @NonNull AppCompatRadioButton firstRadioButton,
      @NonNull AppCompatImageView secondIcon, @NonNull FuturaBoldTextView firstLabel,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton secondRadioButton,
      @NonNull FuturaBoldTextView secondLabel, @NonNull FuturaBoldTextView thirdLabel,
      @NonNull RtlViewPager viewPager, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.marqueeText = marqueeText;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondIcon = secondIcon;
    this.firstLabel = firstLabel;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
    this.secondRadioButton = secondRadioButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Performs one findViewById per required view, assigning id first so that a null result leaves
   * id naming the view that failed. For example, if every view up to extraLayout exists but the
   * first radio button does not, the checks pass in order, the lookup with the radio button's id
   * returns null, and the exception reports that radio button, regardless of which later views are
   * also absent.
   */
  @NonNull
  public static FragmentRevenueTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step inside this block either breaks out or reaches the return, so the code after the
    // block runs only on a failed lookup.
    missingId: {
      id = 2131231160;
      LinearLayoutCompat headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131231161;
      MarqueeTextView marqueeText = rootView.findViewById(id);
      if (marqueeText == null) {
        break missingId;
      }

      id = 2131231240;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231245;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231246;
      // This lookup and the extraLayout one below are checked like the rest, so either view's
      // absence makes bind throw.
      LinearLayoutCompat extraLayoutCompat = rootView.findViewById(id);
      if (extraLayoutCompat == null) {
        break missingId;
      }

      id = 2131231247;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231394;
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131233530;
      AppCompatRadioButton firstRadioButton = rootView.findViewById(id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131233534;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131233537;
      FuturaBoldTextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131233865;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131233950;
      AppCompatRadioButton secondRadioButton = rootView.findViewById(id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131233961;
      FuturaBoldTextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131233962;
      FuturaBoldTextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131234065;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131234230;
      AppCompatTextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131234231;
      AppCompatTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other root type fails this cast with a
      // ClassCastException after every child has been found.
      return new FragmentRevenueTagBinding((LinearLayoutCompat) rootView, headerLayout, marqueeText,
          icon, contentLayout, extraLayoutCompat, titleText, extraLayout, firstRadioButton,
          secondIcon, firstLabel, radioGroup, secondRadioButton, secondLabel, thirdLabel,
          viewPager, firstTextView, secondTextView);
    }
    // getResourceName converts the id into its package:type/entry name for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
