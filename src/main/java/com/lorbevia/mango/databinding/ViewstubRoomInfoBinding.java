/*
 * Turns an inflated view tree into a typed holder. The static bind method looks up sixteen child
 * views by id in a fixed order, and only when every one is found does it call the private
 * constructor, which keeps the root and the public view fields. The first lookup that returns null
 * ends the search, and bind throws a NullPointerException naming that id's resource. Callers read
 * the public final fields after bind, and getRoot gives back the root as a LinearLayoutCompat.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * 房间信息view
 */
public final class ViewstubRoomInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. bind casts it to LinearLayoutCompat only after every child
   * lookup has succeeded, so a root of another type fails with ClassCastException once the lookups
   * are done.
   */
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Each public view field is final and set once in the constructor from a result of findViewById
   * that bind has checked is non-null, so holders can read these fields without null checks.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final LinearLayoutCompat thirdLayout;

  @NonNull
  public final LinearLayoutCompat fourthLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked; the
   * arguments follow the order in which bind finds them.
   */
  private ViewstubRoomInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView firstImage, @NonNull LinearLayoutCompat firstLayout,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull AppCompatImageView fourthImage, @NonNull LinearLayoutCompat secondLayout,
      @NonNull AppCompatImageView fifthImage, @NonNull LinearLayoutCompat thirdLayout,
      @NonNull AppCompatImageView bottomImage, @NonNull LinearLayoutCompat fourthLayout,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull FrameLayout secondTextRoot, @NonNull FrameLayout firstTextRoot,
      @NonNull FrameLayout thirdTextRoot, @NonNull AppCompatTextView thirdText) {
    this.root = rootView;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.secondLayout = secondLayout;
    this.fifthImage = fifthImage;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Returns the stored root with its narrowed LinearLayoutCompat type, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Expects rootView to be the top of the inflated layout, since findViewById searches rootView
   * and its descendants; a missing view or a wrong root type makes it throw instead of returning a
   * partial binding.
   */
  @NonNull
  public static ViewstubRoomInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each break leaves the block and skips the return, sending control to the throw below; no
    // lookup after the missing one is made.
    missingId: {
      id = 2131230899;
      AppCompatImageView firstImage = (AppCompatImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131230900;
      LinearLayoutCompat firstLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131230909;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131230923;
      AppCompatImageView thirdImage = (AppCompatImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131230926;
      AppCompatImageView fourthImage = (AppCompatImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131231329;
      LinearLayoutCompat secondLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131231742;
      AppCompatImageView fifthImage = (AppCompatImageView) rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131231743;
      LinearLayoutCompat thirdLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131232008;
      AppCompatImageView bottomImage = (AppCompatImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131232982;
      LinearLayoutCompat fourthLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131232983;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233992;
      FrameLayout secondTextRoot = (FrameLayout) rootView.findViewById(id);
      if (secondTextRoot == null) {
        break missingId;
      }

      id = 2131233996;
      FrameLayout firstTextRoot = (FrameLayout) rootView.findViewById(id);
      if (firstTextRoot == null) {
        break missingId;
      }

      id = 2131233997;
      FrameLayout thirdTextRoot = (FrameLayout) rootView.findViewById(id);
      if (thirdTextRoot == null) {
        break missingId;
      }

      id = 2131234069;
      AppCompatTextView thirdText = (AppCompatTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new ViewstubRoomInfoBinding((LinearLayoutCompat) rootView, firstImage, firstLayout,
          secondImage, thirdImage, fourthImage, secondLayout, fifthImage, thirdLayout, bottomImage,
          fourthLayout, firstText, secondText, secondTextRoot, firstTextRoot, thirdTextRoot,
          thirdText);
    }
    // Example: if the first image is found but the lookup for 2131230900 returns null, id is
    // 2131230900 here and the message names that resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
