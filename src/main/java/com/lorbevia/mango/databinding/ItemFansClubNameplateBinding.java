/*
 * Gives typed access to nine child views of a layout whose root is a LinearLayoutCompat, and fails
 * fast if any of them is absent. The static bind method is the entry point. It looks up five views
 * by raw integer ids in a fixed order, then four more by generated R.id constants, and only when
 * all nine are found does it pass them to the private constructor. The constructor copies them
 * into final fields, so a built instance never changes which views it refers to. getRoot hands
 * back the same root view that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.RotateTextView;
public final class ItemFansClubNameplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RotateTextView nameplateText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so every instance comes from bind and has passed all of its presence checks.
   * Arguments are matched purely by position.
   */
  private ItemFansClubNameplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView iconArrow, @NonNull FuturaBoldTextView boldText,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView iconImage, @NonNull RotateTextView nameplateText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.icon = icon;
    this.boldText = boldText;
    this.title = title;
    this.iconImage = iconImage;
    this.nameplateText = nameplateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the exact view given to bind, already typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all of its descendants. The root itself must be a
   * LinearLayoutCompat, or the cast at construction throws ClassCastException. A missing view is
   * reported as a NullPointerException whose message ends with the resource's full name from
   * getResourceName.
   */
  @NonNull
  public static ItemFansClubNameplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned just before each raw-id lookup, so when a break leaves this block id still
    // holds the value for the view that was not found. Example: if nameText is found but icon is
    // not, the break runs right after id was set for icon, and the message names icon's resource.
    // Views later in the sequence are then never looked up.
    missingId: {
      id = 2131230868;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231892;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = 2131232533;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // From here on, lookups use R.id constants and throw on the spot instead of breaking. They
      // build the same message text as the shared tail below.
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      RotateTextView nameplateText = rootView.findViewById(R.id.nameplate_text);
      if (nameplateText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.nameplate_text)));
      }
      AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // The order must match the constructor's parameters. Several share a type, so a swap would
      // still compile and would bind the wrong view.
      return new ItemFansClubNameplateBinding((LinearLayoutCompat) rootView, nameText, icon,
          iconArrow, boldText, title, iconImage, nameplateText, subtitleText, titleText);
    }
    // Reached only through a break. It turns the leftover id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
