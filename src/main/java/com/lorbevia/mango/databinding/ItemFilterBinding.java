/*
 * Inflates or binds a layout whose root is a LinearLayoutCompat holding one image view,
 * filterIcon. The one-argument inflate delegates with no parent. The three-argument form inflates,
 * optionally attaches the result, then calls bind. bind looks up filterIcon and throws a
 * NullPointerException naming it if it is absent.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatImageView;
public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView filterIcon;

  private ItemFilterBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView filterIcon) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done separately with addView, so bind
    // receives the inflated root rather than the parent. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the tail can report which view was missing.
    missingId: {
      id = R.id.filter_icon;
      AppCompatImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayoutCompat) rootView, filterIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
