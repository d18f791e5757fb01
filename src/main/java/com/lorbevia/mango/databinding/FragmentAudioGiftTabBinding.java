/*
 * Wraps a ConstraintLayout root and its single RecyclerView, found by R.id.giftRecyclerView; if
 * the list is absent, bind throws a NullPointerException naming that id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class FragmentAudioGiftTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAudioGiftTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioGiftTabBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.giftRecyclerView;
      RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a missing list is reported before
      // a wrong root type would be.
      return new FragmentAudioGiftTabBinding((ConstraintLayout) view, recyclerView);
    }
    // id always holds R.id.giftRecyclerView here, since it is the only lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
