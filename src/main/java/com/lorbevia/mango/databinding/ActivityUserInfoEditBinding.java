/*
 * Gives typed access to the widgets of a LinearLayout-rooted screen built from LinearLayoutCompat
 * groups, plain View separators, text views and image views. inflate creates the tree from one
 * fixed layout and passes its root to bind. bind resolves each child in turn, stops at the first
 * absent one and throws NullPointerException with that view's resource name. When all lookups
 * succeed, bind passes the views to the private constructor, which copies them into final fields,
 * so a caller holding an instance can use every exposed widget without null checks.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
/**
 * Built only by bind, directly or via inflate, since the constructor is private; no method changes
 * a field after construction.
 */
public final class ActivityUserInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat avatarRow;

  @NonNull
  public final LinearLayoutCompat birthdayRow;

  @NonNull
  public final View birthdayDivider;

  @NonNull
  public final LinearLayoutCompat genderRow;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayoutCompat locationRow;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final LinearLayoutCompat nicknameRow;

  @NonNull
  public final View nicknameDivider;

  @NonNull
  public final LinearLayoutCompat phoneRow;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final LinearLayoutCompat signatureRow;

  @NonNull
  public final LinearLayoutCompat levelRow;

  @NonNull
  public final View levelDivider;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView birthdayText;

  @NonNull
  public final AppCompatImageView birthdayArrow;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatImageView locationArrow;

  @NonNull
  public final AppCompatTextView signatureText;

  @NonNull
  public final AppCompatImageView phoneArrow;

  @NonNull
  public final AppCompatImageView emailArrow;

  @NonNull
  public final FrameLayout levelContainer;

  @NonNull
  public final AppCompatImageView levelArrow;

  @NonNull
  public final FrameLayout nicknameContainer;

  @NonNull
  public final AppCompatImageView signatureArrow;

  @NonNull
  public final AppCompatImageView avatarView;

  /**
   * Arguments arrive in bind's lookup order while fields are assigned in a different order, so
   * match each parameter to its field by name, not position, when editing.
   */
  private ActivityUserInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull View headerDivider, @NonNull LinearLayoutCompat avatarRow,
      @NonNull AppCompatImageView avatarImage, @NonNull FrameLayout nicknameContainer,
      @NonNull LinearLayoutCompat nicknameRow, @NonNull View nicknameDivider,
      @NonNull LinearLayoutCompat birthdayRow, @NonNull AppCompatTextView birthdayText,
      @NonNull View birthdayDivider, @NonNull LinearLayoutCompat genderRow,
      @NonNull AppCompatTextView genderText, @NonNull View genderDivider,
      @NonNull LinearLayoutCompat locationRow, @NonNull AppCompatTextView locationText,
      @NonNull View locationDivider, @NonNull LinearLayoutCompat signatureRow,
      @NonNull AppCompatTextView signatureText, @NonNull AppCompatImageView levelArrow,
      @NonNull AppCompatTextView extraText, @NonNull FrameLayout levelContainer,
      @NonNull LinearLayoutCompat levelRow, @NonNull View levelDivider,
      @NonNull LinearLayoutCompat phoneRow, @NonNull AppCompatTextView phoneText,
      @NonNull AppCompatImageView birthdayArrow, @NonNull AppCompatImageView locationArrow,
      @NonNull AppCompatImageView signatureArrow, @NonNull AppCompatImageView phoneArrow,
      @NonNull AppCompatImageView emailArrow, @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView avatarView) {
    this.rootView = rootView;
    this.avatarRow = avatarRow;
    this.birthdayRow = birthdayRow;
    this.birthdayDivider = birthdayDivider;
    this.genderRow = genderRow;
    this.genderDivider = genderDivider;
    this.headerDivider = headerDivider;
    this.locationRow = locationRow;
    this.locationDivider = locationDivider;
    this.nicknameRow = nicknameRow;
    this.nicknameDivider = nicknameDivider;
    this.phoneRow = phoneRow;
    this.phoneText = phoneText;
    this.signatureRow = signatureRow;
    this.levelRow = levelRow;
    this.levelDivider = levelDivider;
    this.avatarImage = avatarImage;
    this.birthdayText = birthdayText;
    this.birthdayArrow = birthdayArrow;
    this.genderText = genderText;
    this.locationText = locationText;
    this.locationArrow = locationArrow;
    this.signatureText = signatureText;
    this.phoneArrow = phoneArrow;
    this.emailArrow = emailArrow;
    this.levelContainer = levelContainer;
    this.levelArrow = levelArrow;
    this.nicknameContainer = nicknameContainer;
    this.signatureArrow = signatureArrow;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached tree that the caller places
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and added afterwards, because inflate with attachToRoot
    // true returns the parent, which bind could not treat as this layout's root.
    View root = inflater.inflate(2131427425, parent, false);
    // With attachToParent true, parent must be non-null; addView then makes the new root its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoEditBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name it.
    int id;
    // Every break below jumps past the return to the shared throw at the end, so this block either
    // returns a complete binding or leaves through the error path.
    missingId: {
      // The first lookup to return null decides the message; with headerDivider present but
      // avatarRow missing, id is 2131230915 when the break runs, and that resource name is
      // reported.
      id = 2131230907;
      View headerDivider = rootView.findViewById(id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131230915;
      // findViewById searches rootView and its descendants, so a matching id anywhere under the
      // root satisfies the check, and with duplicate ids the first one found in the traversal is
      // used.
      LinearLayoutCompat avatarRow = rootView.findViewById(id);
      if (avatarRow == null) {
        break missingId;
      }

      id = 2131230930;
      // The generic findViewById result is assigned straight to the declared type, so a view with
      // this id but another class fails with ClassCastException here rather than later.
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131231029;
      FrameLayout nicknameContainer = rootView.findViewById(id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = 2131231030;
      LinearLayoutCompat nicknameRow = rootView.findViewById(id);
      if (nicknameRow == null) {
        break missingId;
      }

      id = 2131231031;
      View nicknameDivider = rootView.findViewById(id);
      if (nicknameDivider == null) {
        break missingId;
      }

      id = 2131231032;
      LinearLayoutCompat birthdayRow = rootView.findViewById(id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = 2131231033;
      AppCompatTextView birthdayText = rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = 2131231034;
      View birthdayDivider = rootView.findViewById(id);
      if (birthdayDivider == null) {
        break missingId;
      }

      id = 2131231035;
      LinearLayoutCompat genderRow = rootView.findViewById(id);
      if (genderRow == null) {
        break missingId;
      }

      id = 2131231036;
      AppCompatTextView genderText = rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = 2131231341;
      View genderDivider = rootView.findViewById(id);
      if (genderDivider == null) {
        break missingId;
      }

      id = 2131231352;
      LinearLayoutCompat locationRow = rootView.findViewById(id);
      if (locationRow == null) {
        break missingId;
      }

      id = 2131231362;
      AppCompatTextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = 2131231822;
      View locationDivider = rootView.findViewById(id);
      if (locationDivider == null) {
        break missingId;
      }

      id = 2131231825;
      LinearLayoutCompat signatureRow = rootView.findViewById(id);
      if (signatureRow == null) {
        break missingId;
      }

      id = 2131231826;
      AppCompatTextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = 2131231987;
      AppCompatImageView levelArrow = rootView.findViewById(id);
      if (levelArrow == null) {
        break missingId;
      }

      id = 2131232090;
      AppCompatTextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131232927;
      FrameLayout levelContainer = rootView.findViewById(id);
      if (levelContainer == null) {
        break missingId;
      }

      id = 2131232928;
      LinearLayoutCompat levelRow = rootView.findViewById(id);
      if (levelRow == null) {
        break missingId;
      }

      id = 2131232929;
      View levelDivider = rootView.findViewById(id);
      if (levelDivider == null) {
        break missingId;
      }

      id = 2131232931;
      LinearLayoutCompat phoneRow = rootView.findViewById(id);
      if (phoneRow == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131233120;
      AppCompatImageView birthdayArrow = rootView.findViewById(id);
      if (birthdayArrow == null) {
        break missingId;
      }

      id = 2131233121;
      AppCompatImageView locationArrow = rootView.findViewById(id);
      if (locationArrow == null) {
        break missingId;
      }

      id = 2131233122;
      AppCompatImageView signatureArrow = rootView.findViewById(id);
      if (signatureArrow == null) {
        break missingId;
      }

      id = 2131233123;
      AppCompatImageView phoneArrow = rootView.findViewById(id);
      if (phoneArrow == null) {
        break missingId;
      }

      id = 2131233124;
      AppCompatImageView emailArrow = rootView.findViewById(id);
      if (emailArrow == null) {
        break missingId;
      }

      id = 2131233125;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This last lookup uses the R.id constant and throws directly, so neither id nor the shared
      // error path is involved; the message still names the resource through getResourceName.
      AppCompatImageView avatarView = rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.avatar_view)));
      }
      // Positional arguments must line up with the constructor's parameter list; swapping two
      // arguments of the same type, such as two Views, would compile and bind the wrong widgets.
      return new ActivityUserInfoEditBinding((LinearLayout) rootView, headerDivider, avatarRow,
          avatarImage, nicknameContainer, nicknameRow, nicknameDivider, birthdayRow, birthdayText,
          birthdayDivider, genderRow, genderText, genderDivider, locationRow, locationText,
          locationDivider, signatureRow, signatureText, levelArrow, extraText, levelContainer,
          levelRow, levelDivider, phoneRow, phoneText, birthdayArrow, locationArrow,
          signatureArrow, phoneArrow, emailArrow, bottomLayout, avatarView);
    }
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
