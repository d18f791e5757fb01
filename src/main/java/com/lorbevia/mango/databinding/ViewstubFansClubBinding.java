/*
 * Binds an already-inflated view tree rooted at a ConstraintLayout to typed view references. The
 * static bind method looks up fourteen child views by resource ID in a fixed order and stops at
 * the first one that is absent. If all are present, it hands them to the private constructor,
 * which keeps ten of them as public final fields beside the root. Callers must pass the root of
 * the matching layout, and getRoot returns that same view.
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

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ViewstubFansClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final LinearLayoutCompat leftList;

  @NonNull
  public final LinearLayoutCompat rightList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Only bind calls this private constructor, so every argument has already passed its null check;
   * each final field is set once here and never reassigned.
   */
  private ViewstubFansClubBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatImageView badgeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull FuturaBoldTextView boldText, @NonNull LinearLayoutCompat leftList,
      @NonNull LinearLayoutCompat rightList, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView badgeText,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView footerText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.boldText = boldText;
    this.leftList = leftList;
    this.rightList = rightList;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewstubFansClubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block is a shared failure path. Any failed lookup breaks out to the code after
    // the block, and full success returns from inside it, so the throw below runs only when some
    // view is missing.
    missingId: {
      id = R.id.titleText;
      // findViewById matches rootView itself or any of its descendants, so these IDs may sit at
      // any depth in the tree.
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The view under R.id.imageView1 becomes the closeImage field, so a field name need not
      // match the ID it comes from.
      id = R.id.imageView1;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.boldText;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.leftList;
      LinearLayoutCompat leftList = rootView.findViewById(id);
      if (leftList == null) {
        break missingId;
      }

      id = R.id.rightList;
      LinearLayoutCompat rightList = rootView.findViewById(id);
      if (rightList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      AppCompatTextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The view found under R.id.contributionLabelText is passed on as footerText.
      id = R.id.contributionLabelText;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException
      // otherwise. It runs only after every lookup has succeeded.
      return new ViewstubFansClubBinding((ConstraintLayout) rootView, titleText, closeImage,
          subtitleText, countText, badgeImage, contentLayout, boldText, leftList, rightList,
          recyclerView, emptyText, badgeText, badgeIcon, footerText);
    }
    // This runs only through a break, with id still holding the lookup that failed. Lookups stop
    // at the first gap, so if both countText and emptyText are missing, the message names only
    // countText. getResourceName gives the ID in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
