/*
 * Binds a preview dialog layout with a ConstraintLayout root that holds an AvatarView, an image,
 * an NormalMp4View, a container, a VipLiveEntryAnim, a GiftSvgaSingleView and a SuperCarSvgaView.
 * inflate produces the view tree and passes its root to bind. bind finds each child by id in a
 * fixed sequence and constructs the binding once every one is present. The first missing id
 * instead ends in an exception naming it. The root doubles as the overlayLayout field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.GiftSvgaSingleView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.mp4view.NormalMp4View;
import com.lorbevia.mango.ui.widget.svgaview.SuperCarSvgaView;

public final class DialogGameShopPreviewBinding implements ViewBinding {
  /**
   * The layout root; overlayLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NormalMp4View mp4View;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final VipLiveEntryAnim vipEntryAnim;

  /**
   * Filled from bind's overlay variable, which is the cast root rather than a child, so this
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final GiftSvgaSingleView giftSvgaView;

  @NonNull
  public final SuperCarSvgaView superCarSvgaView;

  /**
   * Takes the root twice, first as rootView and again as overlay, plus each child bind found, in
   * bind's call order.
   */
  private DialogGameShopPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView imageView,
      @NonNull NormalMp4View mp4View, @NonNull ConstraintLayout containerLayout,
      @NonNull VipLiveEntryAnim vipEntryAnim, @NonNull ConstraintLayout overlay,
      @NonNull GiftSvgaSingleView giftSvgaView, @NonNull SuperCarSvgaView superCarSvgaView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.mp4View = mp4View;
    this.containerLayout = containerLayout;
    this.vipEntryAnim = vipEntryAnim;
    this.overlayLayout = overlay;
    this.giftSvgaView = giftSvgaView;
    this.superCarSvgaView = superCarSvgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameShopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false yields the layout's own root instead of parent, matching what bind casts;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131427515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameShopPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so leaving the block by break carries the missing view's id
    // to the message.
    missingId: {
      id = 2131231801;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231802;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231803;
      NormalMp4View mp4View = rootView.findViewById(id);
      if (mp4View == null) {
        break missingId;
      }

      id = 2131231804;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131231805;
      VipLiveEntryAnim vipEntryAnim = rootView.findViewById(id);
      if (vipEntryAnim == null) {
        break missingId;
      }

      // The root is reused as the overlay rather than searched for, so it cannot be the missing
      // view. It must be a ConstraintLayout, or the cast throws.
      ConstraintLayout overlay = (ConstraintLayout) rootView;

      id = 2131231807;
      GiftSvgaSingleView giftSvgaView = rootView.findViewById(id);
      if (giftSvgaView == null) {
        break missingId;
      }

      id = 2131231808;
      SuperCarSvgaView superCarSvgaView = rootView.findViewById(id);
      if (superCarSvgaView == null) {
        break missingId;
      }

      // Argument order must match the constructor, with overlay between vipEntryAnim and
      // giftSvgaView; both ConstraintLayout arguments could be swapped without a compile error.
      return new DialogGameShopPreviewBinding((ConstraintLayout) rootView, avatarView, imageView,
          mp4View, containerLayout, vipEntryAnim, overlay, giftSvgaView, superCarSvgaView);
    }
    // Only reached after a failed lookup; the resource name of id makes the NullPointerException
    // message point at the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
