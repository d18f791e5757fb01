/*
 * Binds a record item whose root is a LinearLayoutCompat and exposes its RecyclerView as
 * recordList. bind looks up five descendants in order: icon, empty view, list, title and detail.
 * It throws a NullPointerException naming the first one that is missing. The root cast and
 * construction happen only after all five are found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemPkRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recordList;

  private ItemPkRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView emptyView,
      @NonNull RecyclerView recordList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView detailText) {
    this.rootView = rootView;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The icon is found under recordIconView, so that name, not iconView, appears in the error.
      id = R.id.recordIconView;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatImageView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recordList;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat passes all the lookups and then fails here with
      // ClassCastException.
      return new ItemPkRecordBinding((LinearLayoutCompat) rootView, iconView, emptyView, recordList,
          titleText, detailText);
    }
    // If titleText is absent, the three earlier lookups have succeeded and id holds
    // R.id.titleText, so detailText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
