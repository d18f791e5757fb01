/*
 * Binds a ConstraintLayout-rooted row holding an avatar, a rank label, a RecyclerView and two
 * styled text views. bind resolves five child IDs in a fixed order and breaks out at the first
 * null, so the thrown NullPointerException carries that ID's resource name. The root itself is
 * also cast to ConstraintLayout and handed to the constructor, together with a LinearLayoutCompat
 * found by ID, alongside the views kept as fields.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemGuestRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final FuturaBoldTextView boldText;

  private ItemGuestRankBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView rankText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout gradientLayout, @NonNull LinearLayoutCompat textLayout,
      @NonNull GradientTextView gradientText, @NonNull FuturaBoldTextView boldText) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.rankText = rankText;
    this.recyclerView = recyclerView;
    this.gradientText = gradientText;
    this.boldText = boldText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuestRankBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the ID that
    // findViewById returned null for. For example, if the RecyclerView lookup fails, the avatar
    // and rank lookups have already passed and the message names the RecyclerView's resource.
    int id;
    missingId: {
      id = 2131230914;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131230955;
      AppCompatTextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = 2131232064;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here: the root view itself is reused, and a root of any other type fails
      // with ClassCastException before the remaining lookups run.
      ConstraintLayout gradientLayout = (ConstraintLayout) rootView;

      // Required like the other lookups: a layout without this LinearLayoutCompat makes bind
      // throw.
      id = 2131232799;
      LinearLayoutCompat textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131233398;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      return new ItemGuestRankBinding((ConstraintLayout) rootView, avatar, rankText, recyclerView,
          gradientLayout, textLayout, gradientText, boldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
