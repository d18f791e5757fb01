/*
 * Gives typed access to the dialog_store_headwear_preview layout: a FrameLayout root, an
 * AvatarView, two HybridBackgroundLayout views, a LinearLayoutCompat and a text label. inflate
 * builds the layout detached, adds it to the parent only on request, and calls bind. bind looks up
 * the five children in a fixed order, stopping at the first that is missing. It throws a
 * NullPointerException naming that child's id, so a returned binding has every field set.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;

public final class DialogStoreHeadwearPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final HybridBackgroundLayout backgroundLayout;

  @NonNull
  public final HybridBackgroundLayout secondaryBackgroundLayout;

  /**
   * Bound from the id preview_container rather than an id named container.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Receives views that bind has already checked for null and stores each one unchanged, with the
   * root kept separately for getRoot.
   */
  private DialogStoreHeadwearPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatar, @NonNull HybridBackgroundLayout backgroundLayout,
      @NonNull HybridBackgroundLayout secondaryBackgroundLayout,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backgroundLayout = backgroundLayout;
    this.secondaryBackgroundLayout = secondaryBackgroundLayout;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreHeadwearPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root. A true attachToParent then calls
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_store_headwear_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreHeadwearPreviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    // Each step assigns id before its lookup, so the error names the first missing view. For
    // example, if avatar and background_layout exist but secondary_background_layout does not, id
    // is R.id.secondary_background_layout at the break.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background_layout;
      HybridBackgroundLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Both background fields share the HybridBackgroundLayout type and are told apart only by
      // their ids, background_layout and secondary_background_layout.
      id = R.id.secondary_background_layout;
      HybridBackgroundLayout secondaryBackgroundLayout = rootView.findViewById(id);
      if (secondaryBackgroundLayout == null) {
        break missingId;
      }

      // The lookup id is preview_container, while the local variable and field are named
      // container, so renaming either side must keep this mapping.
      id = R.id.preview_container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new DialogStoreHeadwearPreviewBinding((FrameLayout) rootView, avatar, backgroundLayout,
          secondaryBackgroundLayout, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
