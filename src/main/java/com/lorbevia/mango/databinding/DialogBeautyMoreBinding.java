/*
 * Binds a dialog layout rooted in a LinearLayoutCompat that contains a RecyclerView item list, a
 * title and two icons. inflate builds the tree from a fixed layout resource, optionally adds it to
 * a parent, and hands it to bind. bind fetches the four required children by id and either returns
 * a binding holding them or throws a NullPointerException naming the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogBeautyMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  private DialogBeautyMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so placing getRoot into a window or container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(2131427485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131230982;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131232821;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // These two icon ids are the same ones DialogBeautyBinding looks up for its icons, so both
      // layouts must define views under those ids for their bindings to succeed.
      id = 2131233301;
      AppCompatImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131233519;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      return new DialogBeautyMoreBinding((LinearLayoutCompat) rootView, itemList, titleText,
          firstIcon, secondIcon);
    }
    // Reached only through a break, with id holding the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
