/*
 * Binds a list item rooted at a RelativeLayout. The bind method casts the given view and finds
 * each required child by ID in a fixed order. It then hands the results to a private constructor,
 * which stores the exposed views in public final fields. A missing child breaks out of a labeled
 * block to one throw that names the last ID tried, so bind either returns a complete binding or
 * throws NullPointerException.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat adminContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final GradientTextView levelText;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * The root arrives twice, as rootView and itemLayout, because bind passes the same cast object
   * for both; parameter order must match bind's call, since runs of AppCompatImageView parameters
   * would accept a swap with no compile error.
   */
  private ItemAdminBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemLayout,
      @NonNull LinearLayoutCompat adminContainer, @NonNull RecyclerView list,
      @NonNull AvatarView hiddenAvatar, @NonNull AppCompatImageView hiddenIcon,
      @NonNull AppCompatImageView hiddenIcon2, @NonNull AppCompatImageView hiddenIcon3,
      @NonNull LinearLayoutCompat hiddenLayout, @NonNull AppCompatTextView nameText,
      @NonNull GradientTextView levelText, @NonNull AppCompatImageView hiddenIcon4,
      @NonNull AppCompatImageView badgeImage) {
    this.rootView = rootView;
    this.adminContainer = adminContainer;
    this.list = list;
    this.nameText = nameText;
    this.levelText = levelText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings here, the root is cast before any lookup, so a root of the wrong
      // type fails with ClassCastException before findViewById runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.admin_container;
      LinearLayoutCompat adminContainer = rootView.findViewById(id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.owner_avatar;
      AvatarView hiddenAvatar = rootView.findViewById(id);
      if (hiddenAvatar == null) {
        break missingId;
      }

      id = R.id.owner_crown;
      AppCompatImageView hiddenIcon = rootView.findViewById(id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.owner_gender;
      AppCompatImageView hiddenIcon2 = rootView.findViewById(id);
      if (hiddenIcon2 == null) {
        break missingId;
      }

      id = R.id.owner_noble;
      AppCompatImageView hiddenIcon3 = rootView.findViewById(id);
      if (hiddenIcon3 == null) {
        break missingId;
      }

      id = R.id.owner_user_info;
      LinearLayoutCompat hiddenLayout = rootView.findViewById(id);
      if (hiddenLayout == null) {
        break missingId;
      }

      // Field names do not follow IDs here: the view with ID revoke_tv becomes nameText,
      // owner_level becomes levelText and tail_image becomes badgeImage.
      id = R.id.revoke_tv;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.owner_level;
      GradientTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.owner_rank_top;
      AppCompatImageView hiddenIcon4 = rootView.findViewById(id);
      if (hiddenIcon4 == null) {
        break missingId;
      }

      id = R.id.tail_image;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      return new ItemAdminBinding(root, root, adminContainer, list, hiddenAvatar,
          hiddenIcon, hiddenIcon2, hiddenIcon3, hiddenLayout, nameText, levelText, hiddenIcon4,
          badgeImage);
    }
    // Reached only through a break; id holds the ID whose lookup returned null, and
    // getResourceName expands it for the message. Example: if admin_container and list resolve but
    // owner_avatar does not, the message names owner_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
