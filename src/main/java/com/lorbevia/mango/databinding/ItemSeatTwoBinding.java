/*
 * Binds a LinearLayoutCompat seat layout to six typed child views: avatar, nickname, subtitle,
 * container, count and effect. The static bind is the only way to construct it. It finds eight ids
 * under the root, including two that are checked but not retained. It either returns a fully
 * populated binding or throws a NullPointerException naming the first absent id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.PartyAvatarView;
import com.lorbevia.mango.ui.widget.RectangleConstraintlayout;
import com.lorbevia.mango.ui.widget.textview.GradientNameTextView;

public final class ItemSeatTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PartyAvatarView avatarView;

  @NonNull
  public final GradientNameTextView nickText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final SVGAImageView effectView;

  /**
   * Only six of the eight children are assigned to fields; topLayout and rectangleLayout are
   * discarded after construction.
   */
  private ItemSeatTwoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PartyAvatarView avatarView, @NonNull LinearLayoutCompat topLayout,
      @NonNull GradientNameTextView nickText, @NonNull AppCompatTextView subtitleText,
      @NonNull FrameLayout container, @NonNull AppCompatTextView countText,
      @NonNull RectangleConstraintlayout rectangleLayout, @NonNull SVGAImageView effectView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nickText = nickText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.countText = countText;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Each step writes id first and then searches for it, so when the labeled block exits early, id
   * identifies the view that was missing. Example: if everything up to count_text exists but
   * rectangle_layout does not, the message names rectangle_layout and effect_view is skipped.
   */
  @NonNull
  public static ItemSeatTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The generic findViewById casts to the declared type, so a view with this id but a
      // different class fails with ClassCastException instead of null.
      PartyAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayoutCompat topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.nick_text;
      GradientNameTextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rectangle_layout;
      RectangleConstraintlayout rectangleLayout = rootView.findViewById(id);
      if (rectangleLayout == null) {
        break missingId;
      }

      id = R.id.effect_view;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException unless the
      // root passed to bind is a LinearLayoutCompat.
      return new ItemSeatTwoBinding((LinearLayoutCompat) rootView, avatarView, topLayout, nickText,
          subtitleText, container, countText, rectangleLayout, effectView);
    }
    // Only the break path gets here; getResourceName resolves the int id to a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
