/*
 * Binds a LinearLayoutCompat seat item to its avatar, name, subtitle, container, count and effect
 * views. The static bind requires eight child ids under the root. It passes all eight to the
 * private constructor, which keeps six of them in public fields. If any id has no matching view,
 * bind throws a NullPointerException that names the first missing id.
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

public final class ItemSeatTwelveBinding implements ViewBinding {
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
   * topLayout and rectangleLayout are accepted but not stored, so callers cannot reach them
   * through this binding even though bind insists they exist.
   */
  private ItemSeatTwelveBinding(@NonNull LinearLayoutCompat rootView,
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
   * Checks ids in a fixed order: avatar_view, top_layout, nick_text, subtitle_text, container,
   * count_text, rectangle_layout, effect_view. id is reassigned before each findViewById, so a
   * break leaves it on the failing id. Example: if avatar_view and top_layout are found but
   * nick_text is not, the error names nick_text and the five later ids are never looked up.
   */
  @NonNull
  public static ItemSeatTwelveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      // findViewById searches rootView and its descendants; if a match exists but is not a
      // PartyAvatarView, the assignment throws ClassCastException rather than reaching the null
      // check.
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

      // Reached only when all eight lookups succeed; the cast requires the root itself to be a
      // LinearLayoutCompat.
      return new ItemSeatTwelveBinding((LinearLayoutCompat) rootView, avatarView, topLayout,
          nickText, subtitleText, container, countText, rectangleLayout, effectView);
    }
    // Runs only after a break, turning the failed int id into its package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
