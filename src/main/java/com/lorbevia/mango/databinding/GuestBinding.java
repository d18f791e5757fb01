/*
 * Binds the guest layout, whose root is a FrameLayout, to typed references for its avatar, slot,
 * frame, badge and text views. inflate builds the tree from R.layout.guest, optionally attaches it
 * to a parent, then passes it to bind. bind finds each required child by resource id, throws a
 * NullPointerException naming the first absent one, and hands the found views to the private
 * constructor. The constructor copies most of them into public final fields, several under names
 * that differ from their parameters, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

/**
 * Created only through inflate or bind. Every field is final, so a binding is tied to one view
 * tree for its whole life.
 */
public final class GuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatarFrameOne;

  @NonNull
  public final AppCompatImageView avatarFrameTwo;

  @NonNull
  public final AppCompatImageView avatarFrameThree;

  @NonNull
  public final FrameLayout slotFrameOne;

  /**
   * This is the root FrameLayout itself, so slotFrameTwo == getRoot(); changing its visibility or
   * children affects the whole guest view, not one slot.
   */
  @NonNull
  public final FrameLayout slotFrameTwo;

  @NonNull
  public final AppCompatImageView slotIconOne;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  /**
   * Set from the badgeLayout argument, the view found under badge_layout.
   */
  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView levelText;

  /**
   * Set from the levelContainer argument, which bind looks up under input_layout.
   */
  @NonNull
  public final LinearLayoutCompat badgeContainer;

  /**
   * Set from the voiceText argument, which bind looks up under top_5_cj_value.
   */
  @NonNull
  public final AppCompatTextView countText;

  /**
   * Argument order must match the single call at the end of bind. Long runs of parameters share
   * AppCompatImageView or FrameLayout, so a swap compiles yet silently rewires fields.
   */
  private GuestBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView avatarFrameOne,
      @NonNull AppCompatImageView avatarFrameTwo, @NonNull AppCompatImageView avatarFrameThree,
      @NonNull ConstraintLayout normalContainer, @NonNull FrameLayout slotMuteFrameOne,
      @NonNull FrameLayout slotMuteFrameTwo, @NonNull AppCompatImageView slotMuteIconOne,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView avatarIconFrameTwo,
      @NonNull AppCompatImageView avatarIconFrameThree,
      @NonNull AppCompatImageView avatarIconFrameFour,
      @NonNull LinearLayoutCompat badgeLayout, @NonNull SVGAImageView effectView,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView levelText, @NonNull LinearLayoutCompat levelContainer,
      @NonNull ConstraintLayout offlineContainer, @NonNull AppCompatTextView voiceText) {
    this.rootView = rootView;
    this.avatarFrameOne = avatarFrameOne;
    this.avatarFrameTwo = avatarFrameTwo;
    this.avatarFrameThree = avatarFrameThree;
    this.slotFrameOne = slotMuteFrameOne;
    this.slotFrameTwo = slotMuteFrameTwo;
    this.slotIconOne = slotMuteIconOne;
    this.avatarView = avatarView;
    this.iconTwo = avatarIconFrameTwo;
    this.iconThree = avatarIconFrameThree;
    this.iconFour = avatarIconFrameFour;
    this.infoContainer = badgeLayout;
    this.effectView = effectView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.nameText = nameText;
    this.levelText = levelText;
    this.badgeContainer = levelContainer;
    this.countText = voiceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. parent may be null only when attachToParent is false;
   * otherwise addView throws NullPointerException.
   */
  @NonNull
  public static GuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest, parent, false);
    // The root is attached before bind runs, so if bind then throws for a missing view, the root
    // is left in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a FrameLayout. The cast happens after the first five lookups rather than
   * at the end, so a wrong root type throws ClassCastException before the later views are checked.
   */
  @NonNull
  public static GuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out to the shared throw below, where id still holds the failed
    // lookup's id. For example, a missing avatar_frame_one leaves id equal to
    // R.id.avatar_frame_one, and the message ends in id/avatar_frame_one.
    missingId: {
      id = R.id.avatar_frame_one;
      AppCompatImageView avatarFrameOne = rootView.findViewById(id);
      if (avatarFrameOne == null) {
        break missingId;
      }

      id = R.id.avatar_frame_two;
      AppCompatImageView avatarFrameTwo = rootView.findViewById(id);
      if (avatarFrameTwo == null) {
        break missingId;
      }

      id = R.id.avatar_frame_three;
      AppCompatImageView avatarFrameThree = rootView.findViewById(id);
      if (avatarFrameThree == null) {
        break missingId;
      }

      id = R.id.normal_container;
      ConstraintLayout normalContainer = rootView.findViewById(id);
      if (normalContainer == null) {
        break missingId;
      }

      id = R.id.slot_mute_frame_one;
      FrameLayout slotMuteFrameOne = rootView.findViewById(id);
      if (slotMuteFrameOne == null) {
        break missingId;
      }

      // The root view also serves as the second slot frame.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // rootLayout is fixed before the remaining lookups, so from here on a failure can only be a
      // missing id, reported through the labeled block.
      id = R.id.slot_mute_icon_one;
      AppCompatImageView slotMuteIconOne = rootView.findViewById(id);
      if (slotMuteIconOne == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_icon_frame_two;
      AppCompatImageView avatarIconFrameTwo = rootView.findViewById(id);
      if (avatarIconFrameTwo == null) {
        break missingId;
      }

      id = R.id.avatar_icon_frame_three;
      AppCompatImageView avatarIconFrameThree = rootView.findViewById(id);
      if (avatarIconFrameThree == null) {
        break missingId;
      }

      id = R.id.avatar_icon_frame_four;
      AppCompatImageView avatarIconFrameFour = rootView.findViewById(id);
      if (avatarIconFrameFour == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      LinearLayoutCompat badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.effect_view;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = rootView.findViewById(id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = rootView.findViewById(id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = rootView.findViewById(id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.level_text;
      AppCompatTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      // R.id values are shared by every layout in the app. input_layout, top_layout and
      // top_5_cj_value here therefore mean whatever views in this tree carry those ids,
      // independent of other bindings that look up the same ids.
      id = R.id.input_layout;
      LinearLayoutCompat levelContainer = rootView.findViewById(id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout offlineContainer = rootView.findViewById(id);
      if (offlineContainer == null) {
        break missingId;
      }

      id = R.id.top_5_cj_value;
      AppCompatTextView voiceText = rootView.findViewById(id);
      if (voiceText == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as the root and seventh as slotMuteFrameTwo; every other
      // argument is the view from its own lookup.
      return new GuestBinding(rootLayout, avatarFrameOne, avatarFrameTwo, avatarFrameThree,
          normalContainer, slotMuteFrameOne, rootLayout, slotMuteIconOne, avatarView,
          avatarIconFrameTwo, avatarIconFrameThree, avatarIconFrameFour, badgeLayout, effectView,
          frameOne, frameTwo, frameThree, nameText, levelText, levelContainer, offlineContainer,
          voiceText);
    }
    // Reached only through a break; getResourceName expands id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
