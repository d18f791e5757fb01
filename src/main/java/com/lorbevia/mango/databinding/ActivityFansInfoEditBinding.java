/*
 * Binds the views of the activity_fans_info_edit layout, an edit text with a title and two buttons
 * among them, to typed fields. Either inflate overload creates the layout detached and passes its
 * root to bind. bind looks up six views by id in a fixed order, returning a binding only when each
 * is found and otherwise throwing with the first missing id's name. The title and second button
 * are found under info_ ids while their fields use shorter names. The private constructor sets the
 * final fields once.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityFansInfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatTextView footerView;

  private ActivityFansInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatButton secondButton,
      @NonNull ConstraintLayout tipLayout, @NonNull AppCompatTextView footerView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.titleView = titleView;
    this.secondButton = secondButton;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false lets layout params match it; attaching happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.activity_fans_info_edit, parent, false);
    // A true flag needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing from
    // rootView's subtree.
    missingId: {
      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.info_title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.info_second_button;
      AppCompatButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      AppCompatTextView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root element must be a ConstraintLayout for
      // the cast.
      return new ActivityFansInfoEditBinding((ConstraintLayout) rootView, button, editText,
          titleView, secondButton, tipLayout, footerView);
    }
    // Turns the numeric id into a resource name such as edit_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
