/*
 * Binds the live_gift_layout layout, whose RelativeLayout root holds three gift views, one each of
 * the Mp4GiftSingleView, GiftSvgaSingleView and WebpSingleView types. inflate creates the layout
 * detached, adds it to parent only when attachToParent is true, and passes the root to bind. bind
 * looks up the three views in order and returns a binding holding them, or throws naming the first
 * missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.GiftSvgaSingleView;
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView;
import com.lorbevia.mango.ui.widget.WebpSingleView;

public final class LiveGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Mp4GiftSingleView mp4GiftView;

  @NonNull
  public final GiftSvgaSingleView svgaGiftView;

  @NonNull
  public final WebpSingleView webpGiftView;

  private LiveGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Mp4GiftSingleView mp4GiftView, @NonNull GiftSvgaSingleView svgaGiftView,
      @NonNull WebpSingleView webpGiftView) {
    this.rootView = rootView;
    this.mp4GiftView = mp4GiftView;
    this.svgaGiftView = svgaGiftView;
    this.webpGiftView = webpGiftView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from parent while adding stays optional; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.live_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If mp4GiftView and svgaGiftView are found but webpGiftView is not, id is R.id.webpGiftView
    // when the break runs, so the exception names that resource.
    missingId: {
      id = R.id.mp4GiftView;
      Mp4GiftSingleView mp4GiftView = rootView.findViewById(id);
      if (mp4GiftView == null) {
        break missingId;
      }

      id = R.id.svgaGiftView;
      GiftSvgaSingleView svgaGiftView = rootView.findViewById(id);
      if (svgaGiftView == null) {
        break missingId;
      }

      id = R.id.webpGiftView;
      WebpSingleView webpGiftView = rootView.findViewById(id);
      if (webpGiftView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LiveGiftLayoutBinding((RelativeLayout) rootView, mp4GiftView, svgaGiftView,
          webpGiftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
