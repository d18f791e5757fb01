/*
 * Creates the binding for a member row. The two inflate overloads produce a view tree from
 * item_family_member_owner and pass it to bind, which resolves ten child views in a fixed order
 * and exposes eight of them as public fields. The root also serves as the member layout argument.
 * A missing child stops bind at that point with a NullPointerException naming the child's
 * resource, so no partially bound instance is returned.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemFamilyMemberOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIconView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView badgeIconView;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatImageView firstIconView;

  @NonNull
  public final GradientTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  @NonNull
  public final AppCompatImageView secondIconView;

  /**
   * avatarFrame, memberLayout and infoFrame are accepted but not stored, so only the root and
   * eight child views stay reachable afterwards.
   */
  private ItemFamilyMemberOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIconView, @NonNull LinearLayoutCompat avatarFrame,
      @NonNull AppCompatImageView badgeIconView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout memberLayout, @NonNull GradientTextView nameText,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView roleText,
      @NonNull LinearLayoutCompat infoFrame, @NonNull AppCompatImageView firstIconView,
      @NonNull AppCompatImageView secondIconView) {
    this.rootView = rootView;
    this.avatarIconView = avatarIconView;
    this.avatarView = avatarView;
    this.badgeIconView = badgeIconView;
    this.infoText = infoText;
    this.firstIconView = firstIconView;
    this.nameText = nameText;
    this.roleText = roleText;
    this.secondIconView = secondIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the inflated root gets no layout parameters from a
   * parent and is never attached.
   */
  @NonNull
  public static ItemFamilyMemberOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent only shapes layout parameters. When attachToParent
   * is true the view is added explicitly, which requires a non-null parent.
   */
  @NonNull
  public static ItemFamilyMemberOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_member_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberOwnerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before findViewById, so a break leaves id at the failed lookup. For
    // example, if roleText is absent, the six lookups before it passed and the message names
    // roleText's resource.
    missingId: {
      id = 2131232244;
      AppCompatImageView avatarIconView = rootView.findViewById(id);
      if (avatarIconView == null) {
        break missingId;
      }

      id = 2131232245;
      LinearLayoutCompat avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = 2131232252;
      AppCompatImageView badgeIconView = rootView.findViewById(id);
      if (badgeIconView == null) {
        break missingId;
      }

      id = 2131232257;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is taken as the member layout between lookups. The cast throws ClassCastException
      // for a root that is not a ConstraintLayout, before the remaining children are checked.
      ConstraintLayout memberLayout = (ConstraintLayout) rootView;

      id = 2131232260;
      GradientTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232261;
      AppCompatTextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131232262;
      AppCompatTextView roleText = rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      id = 2131232263;
      LinearLayoutCompat infoFrame = rootView.findViewById(id);
      if (infoFrame == null) {
        break missingId;
      }

      id = 2131232264;
      AppCompatImageView firstIconView = rootView.findViewById(id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131234208;
      AppCompatImageView secondIconView = rootView.findViewById(id);
      if (secondIconView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the same object fills both
      // rootView and memberLayout.
      return new ItemFamilyMemberOwnerBinding((ConstraintLayout) rootView, avatarIconView,
          avatarFrame, badgeIconView, avatarView, memberLayout, nameText, infoText, roleText,
          infoFrame, firstIconView, secondIconView);
    }
    // Only a break reaches here, turning id into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
