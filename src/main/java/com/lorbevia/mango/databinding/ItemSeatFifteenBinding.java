/*
 * Binds a seat cell whose LinearLayoutCompat root holds a PartyAvatarView, a GradientNameTextView,
 * two AppCompatTextViews, a FrameLayout and an SVGAImageView, which are exposed as final fields.
 * bind also requires an info LinearLayoutCompat and a RectangleConstraintlayout, so the cell fails
 * to bind without them. The constructor is private, so bind is the only builder. bind runs eight
 * lookups in a fixed order and throws, naming the first absent view.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.PartyAvatarView;
import com.lorbevia.mango.ui.widget.RectangleConstraintlayout;
import com.lorbevia.mango.ui.widget.textview.GradientNameTextView;

/** Binding for {@code item_seat_fifteen}. */
public final class ItemSeatFifteenBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final PartyAvatarView avatarView;

  @NonNull
  public final GradientNameTextView nameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final SVGAImageView effectView;

  /**
   * Parameters follow bind's lookup order after the root; the root and infoLayout share a type, as
   * do titleText and statusText, so swapping either pair would still compile.
   */
  private ItemSeatFifteenBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull PartyAvatarView avatarView,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat infoLayout,
      @NonNull GradientNameTextView nameText,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
      @NonNull FrameLayout frameContainer,
      @NonNull AppCompatTextView statusText,
      @NonNull RectangleConstraintlayout rectangleLayout,
      @NonNull SVGAImageView effectView
  ) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.statusText = statusText;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatFifteenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Only the first gap is reported: if the avatar, info layout and name are found but titleText
    // is not, id is 2131233260 when the block is left, and that name is thrown even if later views
    // are also missing.
    missingId: {
      id = 2131230919;
      PartyAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131232088;
      androidx.appcompat.widget.LinearLayoutCompat infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131232932;
      GradientNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131233260;
      androidx.appcompat.widget.AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233533;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131233537;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131233711;
      RectangleConstraintlayout rectangleLayout = rootView.findViewById(id);
      if (rectangleLayout == null) {
        break missingId;
      }

      id = 2131233712;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups, so a root that is not a LinearLayoutCompat
      // throws ClassCastException only once every child is present.
      return new ItemSeatFifteenBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          avatarView, infoLayout, nameText, titleText, frameContainer, statusText, rectangleLayout,
          effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
