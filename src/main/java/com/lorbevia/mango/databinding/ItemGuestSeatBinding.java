/*
 * Binds a LinearLayoutCompat-rooted seat item made of a party avatar, a nested LinearLayoutCompat,
 * name and status text, a FrameLayout, a label, a custom constraint layout and an SVGA animation
 * view. bind resolves the eight children one after another by view ID. The first one findViewById
 * cannot find ends the labeled block, and its resource name goes into a NullPointerException. Only
 * when all eight are found does it cast the root and call the private constructor, which copies
 * each view into a public final field.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.PartyAvatarView;
import com.lorbevia.mango.ui.widget.RectangleConstraintlayout;
import com.lorbevia.mango.ui.widget.textview.GradientNameTextView;

public final class ItemGuestSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final PartyAvatarView avatar;

  @NonNull
  public final LinearLayoutCompat seatContainer;

  @NonNull
  public final GradientNameTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RectangleConstraintlayout card;

  /**
   * An SVGAImageView from the svgaplayer library; the binding only holds the reference and starts
   * no playback.
   */
  @NonNull
  public final SVGAImageView animationView;

  private ItemGuestSeatBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull PartyAvatarView avatar, @NonNull LinearLayoutCompat seatContainer,
      @NonNull GradientNameTextView nameText, @NonNull AppCompatTextView statusText,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView label,
      @NonNull RectangleConstraintlayout card, @NonNull SVGAImageView animationView) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.seatContainer = seatContainer;
    this.nameText = nameText;
    this.statusText = statusText;
    this.frame = frame;
    this.label = label;
    this.card = card;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuestSeatBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried. With eight lookups in sequence, a layout missing both the status
    // text and the label reports only the status text, since it is tried first.
    int id;
    missingId: {
      id = 2131230919;
      PartyAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131232088;
      LinearLayoutCompat seatContainer = rootView.findViewById(id);
      if (seatContainer == null) {
        break missingId;
      }

      id = 2131232932;
      GradientNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131233260;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131233533;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = 2131233537;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131233711;
      RectangleConstraintlayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = 2131233712;
      SVGAImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; seatContainer is a separate child found
      // by ID, not the root.
      return new ItemGuestSeatBinding((LinearLayoutCompat) rootView, avatar, seatContainer,
          nameText, statusText, frame, label, card, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
