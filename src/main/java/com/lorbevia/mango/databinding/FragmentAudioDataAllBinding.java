/*
 * Holds typed references to a header, marquee text, radio buttons, a radio group and a pager found
 * under a ConstraintLayout root. bind runs every lookup once, in the order written, and passes the
 * results to the private constructor. The first required view that is absent stops binding with a
 * NullPointerException carrying that view's resource name, so a half-filled binding is never
 * returned.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.marquee.MarqueeTextView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class FragmentAudioDataAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  private FragmentAudioDataAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull MarqueeTextView marqueeText,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatRadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull RtlViewPager viewPager, @NonNull AppCompatRadioButton firstRadioButton, @NonNull AppCompatRadioButton secondRadioButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.marqueeText = marqueeText;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioDataAllBinding bind(@NonNull View view) {
    int id;
    // The label marks the failure exit. Each of the first six lookups writes its id into id before
    // searching and breaks on null, so the shared code after the block reports exactly the view
    // that was missing.
    missingId: {
      id = R.id.headerLayout;
      // The cast is applied to the findViewById result before the null check. A null casts without
      // error, while a view of another class under this id raises ClassCastException here.
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) view.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.marqueeTextView;
      MarqueeTextView marqueeText = (MarqueeTextView) view.findViewById(id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = (AppCompatRadioButton) view.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      AppCompatRadioButton radioButton2 = (AppCompatRadioButton) view.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) view.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RtlViewPager viewPager = (RtlViewPager) view.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // These two lookups do not go through the labeled block. Each throws the same message form
      // directly and resolves its own id, so the id local stays at R.id.viewPager and plays no
      // part in their errors.
      AppCompatRadioButton firstRadioButton = view.findViewById(R.id.first_radio_button);
      if (firstRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.first_radio_button)));
      }
      AppCompatRadioButton secondRadioButton = view.findViewById(R.id.second_radio_button);
      if (secondRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.second_radio_button)));
      }
      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type shows up only after the missing-view checks have passed.
      return new FragmentAudioDataAllBinding((ConstraintLayout) view, linearLayout, marqueeText,
          radioButton, radioButton2, radioGroup, viewPager, firstRadioButton, secondRadioButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
