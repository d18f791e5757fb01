/*
 * Gives typed access to eleven views of one inflated layout rooted in a ConstraintLayout: two
 * images, six text views, a radio group and two buttons. Both inflate forms end in bind, which
 * looks up twenty-two children by id and casts each to its expected class. bind passes all of them
 * to the private constructor, which keeps only those eleven. getRoot returns the view bind
 * received.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFamilyEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the constructor's imageView argument, the image bind finds at 2131230931.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Filled from the constructor's summaryText argument, the text view bind finds at 2131233968.
   */
  @NonNull
  public final AppCompatTextView noticeLabel;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView idLabel;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final AppCompatTextView infoLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView levelLabel;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Holds the last text view bind looks up, at 2131233984, which bind calls summaryLayout.
   */
  @NonNull
  public final AppCompatTextView tipLabel;

  /**
   * Fields are filled by position, so this parameter list and the call in bind must stay in the
   * same order. Eleven arguments are dropped, such as secondImage, nameText, both radio buttons
   * and the summary layout, yet bind requires each of them to exist.
   */
  private ActivityFamilyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup genderGroup, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView nameLabel,
      @NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout onlineLayout, @NonNull AppCompatTextView onlineText,
      @NonNull ConstraintLayout idLayout, @NonNull AppCompatTextView idLabel,
      @NonNull AppCompatTextView levelLabel, @NonNull AppCompatRadioButton rbMan,
      @NonNull AppCompatRadioButton sexBoy, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView tipUserName, @NonNull ConstraintLayout layoutName,
      @NonNull AppCompatTextView infoLabel,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayoutCompat layoutSummary,
      @NonNull AppCompatTextView summaryText,
      @NonNull AppCompatTextView tipLabel, @NonNull ConstraintLayout parentView) {
    // Only eleven arguments are copied; bind hands nameLayout, onlineText and onlineLayout to the
    // onlineLayout, onlineText and idLayout parameters, and none of those three is kept.
    this.rootView = rootView;
    this.genderGroup = genderGroup;
    this.avatarImage = imageView;
    this.coverImage = coverImage;
    this.nameLabel = nameLabel;
    this.idLabel = idLabel;
    this.levelLabel = levelLabel;
    this.saveButton = saveButton;
    this.infoLabel = infoLabel;
    this.cancelButton = cancelButton;
    this.noticeLabel = summaryText;
    this.tipLabel = tipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(2131427379, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyEditBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Twenty-two lookups run in this fixed order and stop at the first miss; if the view at
    // 2131232955 is absent, the eleven before it passed, id stays 2131232955 and the exception
    // names it.
    missingId: {
      id = 2131230894;
      // Checked first, so a missing radio group is the one reported even when other views are also
      // absent.
      RadioGroup group = (RadioGroup) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = 2131230931;
      AppCompatImageView avatarImage = (AppCompatImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131231013;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131232007;
      AppCompatImageView coverImage = (AppCompatImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131232496;
      AppCompatTextView nameLabel = (AppCompatTextView) rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = 2131232781;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232783;
      ConstraintLayout nameLayout = (ConstraintLayout) rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131232930;
      AppCompatTextView onlineText = (AppCompatTextView) rootView.findViewById(id);
      if (onlineText == null) {
        break missingId;
      }

      id = 2131232931;
      ConstraintLayout onlineLayout = (ConstraintLayout) rootView.findViewById(id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView idLabel = (AppCompatTextView) rootView.findViewById(id);
      if (idLabel == null) {
        break missingId;
      }

      id = 2131232936;
      AppCompatTextView levelLabel = (AppCompatTextView) rootView.findViewById(id);
      if (levelLabel == null) {
        break missingId;
      }

      // Both radio buttons are required here, but neither reaches a field; other code must find
      // them from the root.
      id = 2131232955;
      AppCompatRadioButton rbMan = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = 2131232978;
      AppCompatRadioButton sexBoy = (AppCompatRadioButton) rootView.findViewById(id);
      if (sexBoy == null) {
        break missingId;
      }

      id = 2131233299;
      AppCompatButton saveButton = (AppCompatButton) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131233312;
      AppCompatTextView tipUserName = (AppCompatTextView) rootView.findViewById(id);
      if (tipUserName == null) {
        break missingId;
      }

      id = 2131233319;
      ConstraintLayout layoutName = (ConstraintLayout) rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = 2131233331;
      AppCompatTextView infoLabel = (AppCompatTextView) rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = 2131233802;
      AppCompatButton cancelButton = (AppCompatButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131233967;
      LinearLayoutCompat layoutSummary = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = 2131233968;
      AppCompatTextView summaryText = (AppCompatTextView) rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView summaryLayout = (AppCompatTextView) rootView.findViewById(id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout parentView = (ConstraintLayout) rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      // Argument order, not names, decides the fields: swapping two same-typed arguments, such as
      // nameLabel and idLabel, swaps what those fields reference. The root cast throws
      // ClassCastException unless bind got a ConstraintLayout.
      return new ActivityFamilyEditBinding((ConstraintLayout) rootView, group, avatarImage,
          secondImage, coverImage, nameLabel, nameText, nameLayout, onlineText, onlineLayout,
          idLabel, levelLabel, rbMan, sexBoy, saveButton, tipUserName, layoutName, infoLabel,
          cancelButton, layoutSummary, summaryText, summaryLayout, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
