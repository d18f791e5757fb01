/*
 * Binds a list item whose root is a ConstraintLayout, exposing an AvatarView, a name text, a badge
 * image, a GradientTextView title and an icon image. bind looks the children up by id and needs
 * all of them present. Partway through, it casts the root, and it passes that same object to the
 * constructor twice, as rootView and as root. getRoot returns the root given to bind.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemGuardianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final GradientTextView title;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * rootView and root receive the same object from bind, so both refer to the top of the inflated
   * layout.
   */
  private ItemGuardianBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView name, @NonNull LinearLayoutCompat layoutLeft,
      @NonNull LinearLayoutCompat layoutRight, @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView badge, @NonNull GradientTextView title,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.badge = badge;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up seven child ids in order and breaks out at the first null, reporting that view's
   * resource name in a NullPointerException. The AvatarView and GradientTextView are custom types,
   * so the layout must declare those exact classes for the assignments to succeed.
   */
  @NonNull
  public static ItemGuardianBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131230914;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131230955;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131231455;
      LinearLayoutCompat layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = 2131232088;
      LinearLayoutCompat layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      // The cast happens midway, between the layoutRight and badge lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the badge, title and icon are
      // checked, even if one of them is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131232528;
      AppCompatImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131234208;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast is repeated for the first argument; since root and rootView are one object, both
      // arguments name the same view.
      return new ItemGuardianBinding((ConstraintLayout) rootView, avatar, name, layoutLeft,
          layoutRight, root, badge, title, icon);
    }
    // id holds the value from the failed step, giving the exact missing view's name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
