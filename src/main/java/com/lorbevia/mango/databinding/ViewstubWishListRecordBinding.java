/*
 * Binds the wish list record layout, turning two buttons and two RecyclerViews into typed fields.
 * inflate creates R.layout.viewstub_wish_list_record, attaches it to the parent only on request,
 * and calls bind. bind searches the root for back_button, record_close_button, record_list and
 * record_recycler, in that order. It throws with the name of the first one missing, so callers get
 * either a complete binding or an exception.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
public final class ViewstubWishListRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton recordCloseButton;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final RecyclerView recordRecycler;

  /**
   * Only bind calls this, and only with views it has already found to be non-null.
   */
  private ViewstubWishListRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton backButton, @NonNull AppCompatButton recordCloseButton, @NonNull RecyclerView recordList, @NonNull RecyclerView recordRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordCloseButton = recordCloseButton;
    this.recordList = recordList;
    this.recordRecycler = recordRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubWishListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubWishListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, parent may be null.
    View root = inflater.inflate(R.layout.viewstub_wish_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubWishListRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.record_close_button;
      AppCompatButton recordCloseButton = rootView.findViewById(id);
      if (recordCloseButton == null) {
        break missingId;
      }

      // record_list and record_recycler are two distinct ids, and both must exist in the layout
      // for bind to succeed.
      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_recycler;
      RecyclerView recordRecycler = rootView.findViewById(id);
      if (recordRecycler == null) {
        break missingId;
      }

      return new ViewstubWishListRecordBinding((ConstraintLayout) rootView, backButton, recordCloseButton, recordList, recordRecycler);
    }
    // getResourceName gives the missing id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
