/*
 * Binds the children of a ConstraintLayout root: an avatar image with its frame, five icon images,
 * a list, two panels, message and title text, a close image and a plain View. bind resolves each
 * id in sequence and breaks to a shared handler on the first miss, which throws a
 * NullPointerException naming that id. On success, the private constructor stores the views in
 * final fields.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class FragmentAudioUserLiveFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * The five icon fields are not in id order. firstIcon is R.id.img_first, secondIcon is
   * R.id.img_four, thirdIcon is R.id.img_second, fourthIcon is R.id.img_third and fifthIcon is
   * R.id.img_two, so map them by the lookups in bind, not by the numbers in their names.
   */
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Comes from R.id.two_panel, while secondPanel comes from R.id.two_panel_two.
   */
  @NonNull
  public final LinearLayoutCompat firstPanel;

  @NonNull
  public final LinearLayoutCompat secondPanel;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final FuturaBoldTextView titleText;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Declared as a plain View, so any view class under R.id.topSpace satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View divider;

  private FragmentAudioUserLiveFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
      @NonNull AppCompatImageView fifthIcon, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat firstPanel, @NonNull LinearLayoutCompat secondPanel,
      @NonNull AppCompatTextView messageText, @NonNull FuturaBoldTextView titleText,
      @NonNull AppCompatImageView closeImage, @NonNull View divider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.recyclerView = recyclerView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.messageText = messageText;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioUserLiveFinishBinding bind(@NonNull View view) {
    int id;
    // Fourteen lookups share this block, and each one overwrites id before its findViewById, so
    // when one breaks out, id identifies that view. For example, if R.id.close_image is missing,
    // the twelve earlier lookups succeed, id is R.id.close_image at the break, and the thrown
    // message names it.
    missingId: {
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) view.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      AppCompatImageView avatarImage = (AppCompatImageView) view.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.img_first;
      AppCompatImageView firstIcon = (AppCompatImageView) view.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.img_four;
      AppCompatImageView secondIcon = (AppCompatImageView) view.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.img_second;
      AppCompatImageView thirdIcon = (AppCompatImageView) view.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.img_third;
      AppCompatImageView fourthIcon = (AppCompatImageView) view.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.img_two;
      AppCompatImageView fifthIcon = (AppCompatImageView) view.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.two_panel;
      LinearLayoutCompat firstPanel = (LinearLayoutCompat) view.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.two_panel_two;
      LinearLayoutCompat secondPanel = (LinearLayoutCompat) view.findViewById(id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = (AppCompatTextView) view.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.finish_title_text;
      FuturaBoldTextView titleText = (FuturaBoldTextView) view.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = (AppCompatImageView) view.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.topSpace;
      // There is no cast because the declared type is View, so this lookup can fail only by
      // returning null.
      View divider = view.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all fourteen children have been found, so
      // a wrong root type is reported only once every lookup has passed.
      return new FragmentAudioUserLiveFinishBinding((ConstraintLayout) view, avatarLayout,
          avatarImage, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, recyclerView,
          firstPanel, secondPanel, messageText, titleText, closeImage, divider);
    }
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for the id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
