/*
 * Binds a ConstraintLayout-rooted layout holding three custom views of the types
 * Mp4GiftSingleView, GiftSvgaSingleView and CPSvgaView. inflate creates the tree and passes it to
 * bind. bind resolves each child by id and builds the binding only when all three exist; otherwise
 * it throws, naming the first id it could not find.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GiftSvgaSingleView;
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView;
import com.lorbevia.mango.ui.widget.svgaview.CPSvgaView;

public final class CpGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Mp4GiftSingleView mp4GiftView;

  @NonNull
  public final GiftSvgaSingleView giftSvgaView;

  @NonNull
  public final CPSvgaView svgaView;

  private CpGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Mp4GiftSingleView mp4GiftView, @NonNull GiftSvgaSingleView giftSvgaView,
      @NonNull CPSvgaView svgaView) {
    this.rootView = rootView;
    this.mp4GiftView = mp4GiftView;
    this.giftSvgaView = giftSvgaView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from it, while inflate
    // still returns the new root for bind to cast. The root is added to the parent afterwards, and
    // only when attachToParent asks for it.
    View root = inflater.inflate(2131427452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpGiftLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      // Lookups run svgaView, then mp4GiftView, then giftSvgaView, which is not the constructor
      // order. When several views are absent, the earliest in this lookup order is the one
      // reported.
      CPSvgaView svgaView = (CPSvgaView) rootView.findViewById(2131231376);
      if (svgaView == null) {
        id = 2131231376;
        break missingId;
      }

      Mp4GiftSingleView mp4GiftView = (Mp4GiftSingleView) rootView.findViewById(2131231849);
      if (mp4GiftView == null) {
        id = 2131231849;
        break missingId;
      }

      GiftSvgaSingleView giftSvgaView = (GiftSvgaSingleView) rootView.findViewById(2131231862);
      if (giftSvgaView == null) {
        id = 2131231862;
        break missingId;
      }

      return new CpGiftLayoutBinding((ConstraintLayout) rootView, mp4GiftView, giftSvgaView,
          svgaView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
