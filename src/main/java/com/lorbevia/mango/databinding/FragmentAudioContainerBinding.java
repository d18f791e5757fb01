/*
 * Binds the views of an inflated layout whose root is a LiveSlideView into typed final fields, so
 * callers can reach the children without repeated lookups. The static bind method builds each
 * instance. It looks up every required child by id in a fixed order. It either returns a filled
 * binding or throws a NullPointerException that names the first id it could not find.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.LiveSlideView;
import com.lorbevia.mango.ui.widget.QuicklySendView;

public final class FragmentAudioContainerBinding implements ViewBinding {
  @NonNull
  private final LiveSlideView rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LiveSlideView slideView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final QuicklySendView quicklySendView;

  @NonNull
  public final FrameLayout contentLayout;

  private FragmentAudioContainerBinding(@NonNull LiveSlideView rootView,
      @NonNull FrameLayout layout, @NonNull LiveSlideView slideView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull QuicklySendView quicklySendView, @NonNull ViewStub giftViewStub,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.slideView = slideView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.quicklySendView = quicklySendView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LiveSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioContainerBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id in the shared local before searching. A break out of this labeled
    // block therefore leaves id holding the view that was missing, and the code after the block
    // turns that id into the error message.
    missingId: {
      id = R.id.gift_view_stub;
      FrameLayout layout = (FrameLayout) view.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a LiveSlideView fails
      // with a ClassCastException instead of the missing-id error.
      LiveSlideView slideView = (LiveSlideView) view;

      id = R.id.image_first;
      AppCompatImageView firstImage = (AppCompatImageView) view.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_second;
      AppCompatImageView secondImage = (AppCompatImageView) view.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.send_view;
      QuicklySendView quicklySendView = (QuicklySendView) view.findViewById(id);
      if (quicklySendView == null) {
        break missingId;
      }

      id = R.id.stub_view;
      ViewStub giftViewStub = (ViewStub) view.findViewById(id);
      if (giftViewStub == null) {
        break missingId;
      }

      id = R.id.stub_view_frame_layout;
      FrameLayout contentLayout = (FrameLayout) view.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and slideView refer to one view.
      return new FragmentAudioContainerBinding(slideView, layout, slideView, firstImage,
          secondImage, quicklySendView, giftViewStub, contentLayout);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form,
    // which is then appended to the fixed message prefix.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
