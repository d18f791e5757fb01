/*
 * Binds the views of the dialog_pk_contribution layout to typed fields. inflate builds the layout,
 * optionally attaches it to a parent, and hands it to bind. bind looks up each required view by ID
 * and constructs the binding only when all of them are found. Otherwise it throws an exception
 * that names the missing ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;

public final class DialogPkContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatRadioButton radioFirst;

  @NonNull
  public final AppCompatRadioButton radioSecond;

  @NonNull
  public final RadioGroup tabGroup;

  private DialogPkContributionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ViewPager pager,
      @NonNull AppCompatRadioButton radioFirst, @NonNull AppCompatRadioButton radioSecond,
      @NonNull RadioGroup tabGroup, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.pager = pager;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_pk_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkContributionBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and falls through to the exception. Because id is updated before
    // each lookup, the error reports the first missing view in this order.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.radio_first;
      AppCompatRadioButton radioFirst = rootView.findViewById(id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_second;
      AppCompatRadioButton radioSecond = rootView.findViewById(id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.tab_group;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      // This lookup must also succeed; a missing title_text fails construction just like the other
      // views.
      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogPkContributionBinding((LinearLayoutCompat) rootView, closeIcon, pager,
          radioFirst, radioSecond, tabGroup, titleText);
    }
    // Gives a resource name of the form package:id/entry, making the failure point to the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
