/*
 * Binds a dialog layout rooted in a LinearLayoutCompat that holds two RecyclerViews, two seek bars
 * with text labels, a footer row and two icons. inflate creates the tree from a fixed layout
 * resource and passes it to bind. bind finds each required child by id, stops at the first absent
 * one and throws with that view's resource name. The resulting object keeps the views as public
 * final fields and returns the root from getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Parameter order follows bind's lookup order, not the field order. secondLabel comes before
   * firstLabel, so swapping arguments here would bind the wrong text view without any error.
   */
  private DialogBeautyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView firstList, @NonNull AppCompatTextView titleText,
      @NonNull SeekBar firstSeekBar, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView firstLabel, @NonNull SeekBar secondSeekBar,
      @NonNull AppCompatTextView thirdLabel, @NonNull LinearLayoutCompat footerLayout,
      @NonNull RecyclerView secondList, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.titleText = titleText;
    this.firstSeekBar = firstSeekBar;
    this.firstLabel = firstLabel;
    this.secondSeekBar = secondSeekBar;
    this.footerLayout = footerLayout;
    this.secondList = secondList;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root gets no LayoutParams from a parent,
    // and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the returned view as the inflated layout itself.
    // With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(2131427483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // If footerLayout is missing, every lookup before it has succeeded and id holds footerLayout's
    // id when the break happens, so the message names that entry.
    missingId: {
      id = 2131230985;
      RecyclerView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131232744;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232745;
      SeekBar firstSeekBar = rootView.findViewById(id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = 2131232746;
      AppCompatTextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131232747;
      AppCompatTextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131232748;
      SeekBar secondSeekBar = rootView.findViewById(id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = 2131232749;
      AppCompatTextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131232750;
      LinearLayoutCompat footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131232751;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131233301;
      AppCompatImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131233519;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131233656;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the inflated root to be a
      // LinearLayoutCompat.
      return new DialogBeautyBinding((LinearLayoutCompat) rootView, firstList, titleText,
          firstSeekBar, secondLabel, firstLabel, secondSeekBar, thirdLabel, footerLayout,
          secondList, firstIcon, secondIcon, footerText);
    }
    // id still holds the failing lookup's id here, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
