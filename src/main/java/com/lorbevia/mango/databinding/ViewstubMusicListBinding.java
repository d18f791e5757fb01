/*
 * Binds a LinearLayoutCompat-rooted layout holding a pager, four image views, two radio buttons
 * and a radio group. bind() looks up each child by resource ID beneath the given root, in a fixed
 * order, and builds the binding only when all eight are found. The first lookup that returns null
 * stops the search, and its ID is turned into a resource name for the thrown exception. The fields
 * are final, so a binding keeps the views found at bind time.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ViewstubMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RtlViewPager pager;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final RadioGroup radioGroup;

  private ViewstubMusicListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RtlViewPager pager, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatRadioButton radioButton1,
      @NonNull AppCompatRadioButton radioButton2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.pager = pager;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMusicListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    // Every break from this block skips the return and lands on the exception path below it.
    missingId: {
      id = 2131232546;
      RtlViewPager pager = rootView.findViewById(id);
      // findViewById returns null when no view with this ID exists below rootView, and the
      // remaining lookups are then not attempted.
      if (pager == null) {
        break missingId;
      }

      id = 2131232876;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131232883;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131233281;
      AppCompatRadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131233285;
      AppCompatRadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131233654;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131233658;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131233865;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even when all children were found.
      return new ViewstubMusicListBinding((LinearLayoutCompat) rootView, pager, imageView1,
          imageView2, radioButton1, radioButton2, imageView3, imageView4, radioGroup);
    }
    // getResourceName turns the saved integer ID into its resource name, so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
