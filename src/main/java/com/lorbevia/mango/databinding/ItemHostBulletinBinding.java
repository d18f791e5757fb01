/*
 * Creates or binds a LinearLayoutCompat-rooted item holding a bold title view and an image.
 * inflate builds the layout from its R.layout resource and then delegates to bind, which resolves
 * the two children by ID and throws NullPointerException naming the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemHostBulletinBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final FuturaBoldTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  private ItemHostBulletinBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FuturaBoldTextView titleText, @NonNull AppCompatImageView icon) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHostBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters and never attaches here. When
    // attachToParent is true, the view is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_host_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemHostBulletinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232030;
      FuturaBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232035;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new ItemHostBulletinBinding((LinearLayoutCompat) rootView, titleText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
