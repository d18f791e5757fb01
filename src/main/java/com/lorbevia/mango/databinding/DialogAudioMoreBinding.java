/*
 * Binds a LinearLayoutCompat-rooted layout to three RecyclerView references found under separate
 * ids. inflate creates the tree, optionally attaches it to a parent, and passes the root to bind.
 * bind throws NullPointerException naming the first id it cannot find.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class DialogAudioMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * All three parameters are RecyclerView, so the positional call in bind must list them in
   * exactly this order; a swap would compile and bind the wrong views.
   */
  private DialogAudioMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131427480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported when it is missing
    int id;
    // recyclerView and recyclerView2 break to the shared throw with id set; recyclerView1 is
    // looked up under R.id.recycler_view1 and throws directly.
    missingId: {
      id = 2131232824;
      RecyclerView recyclerView = rootView.findViewById(2131232824);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131234210;
      RecyclerView recyclerView2 = rootView.findViewById(2131234210);
      if (recyclerView2 == null) {
        break missingId;
      }

      RecyclerView recyclerView1 = rootView.findViewById(R.id.recycler_view1);
      if (recyclerView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.recycler_view1)));
      }
      return new DialogAudioMoreBinding((LinearLayoutCompat) rootView, recyclerView, recyclerView2, recyclerView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
