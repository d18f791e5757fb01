/*
 * Binds a card item whose root is a MaterialCardView. It holds an avatar, an effect layout with an
 * SVGA animation view, mic and seat rows, name and status texts, two more images, a duration text,
 * a cover frame and a gift area with icon, count and name. bind resolves sixteen ids and
 * constructs the binding only if every one exists. Some public fields carry names different from
 * the lookup variables that fill them, so the field to use for a given view is set by the
 * constructor's assignments.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.RoundConstraintLayout;

public final class ItemGuestCallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Filled from the layoutMic view that bind finds.
   */
  @NonNull
  public final LinearLayoutCompat micRow;

  /**
   * Filled from the layoutSeat view that bind finds.
   */
  @NonNull
  public final LinearLayoutCompat seatRow;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView status;

  /**
   * Holds the view bind calls avatarMic, not the avatar image declared above.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the view bind calls duration.
   */
  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout giftFrame;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatTextView giftCount;

  @NonNull
  public final AppCompatTextView giftName;

  /**
   * Positional arguments from bind map onto fields with some renaming: layoutMic goes to micRow,
   * layoutSeat to seatRow, avatarMic to icon and duration to timer. Many parameters share
   * AppCompatImageView or AppCompatTextView, so the argument order in bind must match this list
   * exactly, or fields silently hold the wrong views.
   */
  private ItemGuestCallBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView avatar, @NonNull RoundConstraintLayout effect,
      @NonNull SVGAImageView svga, @NonNull LinearLayoutCompat layoutMic,
      @NonNull LinearLayoutCompat layoutSeat, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView status, @NonNull AppCompatImageView avatarMic,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatTextView duration,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView cover,
      @NonNull FrameLayout giftFrame, @NonNull AppCompatImageView giftIcon,
      @NonNull AppCompatTextView giftCount, @NonNull AppCompatTextView giftName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.micRow = layoutMic;
    this.seatRow = layoutSeat;
    this.name = name;
    this.status = status;
    this.icon = avatarMic;
    this.timer = duration;
    this.frame = frame;
    this.cover = cover;
    this.giftFrame = giftFrame;
    this.giftIcon = giftIcon;
    this.giftCount = giftCount;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Walks sixteen lookups in a fixed order, and the first null breaks out to a
   * NullPointerException naming that view. The custom RoundConstraintLayout and SVGAImageView must
   * be the exact classes declared in the layout for the assignments to succeed. They are required
   * to exist even though no field exposes them.
   */
  @NonNull
  public static ItemGuestCallBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131230860;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131230867;
      RoundConstraintLayout effect = rootView.findViewById(id);
      if (effect == null) {
        break missingId;
      }

      id = 2131231095;
      SVGAImageView svga = rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      id = 2131231096;
      LinearLayoutCompat layoutMic = rootView.findViewById(id);
      if (layoutMic == null) {
        break missingId;
      }

      id = 2131231097;
      LinearLayoutCompat layoutSeat = rootView.findViewById(id);
      if (layoutSeat == null) {
        break missingId;
      }

      id = 2131231099;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // status is looked up after name even though its id number is lower. The order only decides
      // which view is reported when several are missing; here name would be named before status.
      id = 2131231094;
      AppCompatTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = 2131231107;
      AppCompatImageView avatarMic = rootView.findViewById(id);
      if (avatarMic == null) {
        break missingId;
      }

      id = 2131231108;
      AppCompatImageView iconThree = rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131231109;
      AppCompatTextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = 2131231110;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = 2131231942;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131232322;
      FrameLayout giftFrame = rootView.findViewById(id);
      if (giftFrame == null) {
        break missingId;
      }

      id = 2131232323;
      AppCompatImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = 2131232344;
      AppCompatTextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = 2131232347;
      AppCompatTextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all sixteen children are found, so a root
      // of another type throws ClassCastException here.
      return new ItemGuestCallBinding((MaterialCardView) rootView, avatar, effect, svga, layoutMic,
          layoutSeat, name, status, avatarMic, iconThree, duration, frame, cover, giftFrame,
          giftIcon, giftCount, giftName);
    }
    // id still holds the failing lookup's value, so the resource name in the message points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
