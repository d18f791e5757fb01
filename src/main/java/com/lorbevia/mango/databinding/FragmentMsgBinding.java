/*
 * Holds typed references to the views of an already inflated layout whose root is a
 * LinearLayoutCompat, including a RecyclerView and several image, text and layout views. bind is
 * the only way to build it. It looks up each required id under the root in a fixed order, gives up
 * at the first one that is absent and throws a NullPointerException naming that id's resource.
 * Otherwise it passes all views to the private constructor, and getRoot returns the same root view
 * bind was given.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Private, so every instance comes from bind with views already checked to be non-null; only the
   * views assigned below are exposed as fields.
   */
  private FragmentMsgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView nameView,
      @NonNull AppCompatTextView timeView, @NonNull AppCompatImageView avatarView,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatImageView badgeView,
      @NonNull ConstraintLayout badgeLayout, @NonNull AppCompatTextView badgeTextView,
      @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.timeView = timeView;
    this.avatarView = avatarView;
    this.itemLayout = itemLayout;
    this.badgeView = badgeView;
    this.badgeLayout = badgeLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Each findViewById call searches the root and its whole subtree; the ids are tried in ascending
   * order, and later ids are never looked up once one fails.
   */
  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before every lookup so the throw can report the one that failed: with
      // iconView found but titleView missing, id is 2131231383 at the break.
      id = 2131231382;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231383;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Must be present for bind to succeed although no field of this binding holds it; the same
      // applies to badgeTextView further down.
      id = 2131232828;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131232831;
      // Cast at run time; if this id belongs to a view that is not a RecyclerView, bind fails with
      // ClassCastException, not the missing-view message.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232832;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131232833;
      AppCompatTextView nameView = (AppCompatTextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131232837;
      AppCompatTextView timeView = (AppCompatTextView) rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = 2131232985;
      AppCompatImageView avatarView = (AppCompatImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131232988;
      ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131233509;
      AppCompatImageView badgeView = (AppCompatImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131233510;
      ConstraintLayout badgeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131233511;
      AppCompatTextView badgeTextView = (AppCompatTextView) rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = 2131233976;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root cast comes last, after all children were found; a root that is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new FragmentMsgBinding((LinearLayoutCompat) rootView, iconView, titleView, toolbarLayout,
          recyclerView, contentLayout, nameView, timeView, avatarView, itemLayout, badgeView,
          badgeLayout, badgeTextView, bottomLayout);
    }
    // Reached only through a break; getResourceName gives the full resource name for id, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
