/*
 * Binds five ViewStub placeholders of a live animation layer that is inflated straight into a
 * parent. inflate adds the layout's views to the parent and then calls bind on that parent, so the
 * parent itself becomes the binding's root. bind finds the stubs by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayerLiveAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  @NonNull
  public final ViewStub fourthStub;

  @NonNull
  public final ViewStub fifthStub;

  private LayerLiveAnimBinding(@NonNull View rootView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub, @NonNull ViewStub fourthStub,
      @NonNull ViewStub fifthStub) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fourthStub = fourthStub;
    this.fifthStub = fifthStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, and a null value is rejected at once with a NullPointerException whose
   * message is "parent".
   */
  @NonNull
  public static LayerLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent because parent
    // is non-null, which is why the stubs are then looked up in parent rather than in a returned
    // view.
    inflater.inflate(2131427916, parent);
    return bind(parent);
  }

  @NonNull
  public static LayerLiveAnimBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131231019;
      ViewStub firstStub = (ViewStub) rootView.findViewById(id);
      if (firstStub == null) {
        break missingId;
      }

      id = 2131231371;
      ViewStub secondStub = (ViewStub) rootView.findViewById(id);
      if (secondStub == null) {
        break missingId;
      }

      id = 2131231375;
      ViewStub thirdStub = (ViewStub) rootView.findViewById(id);
      if (thirdStub == null) {
        break missingId;
      }

      id = 2131231936;
      ViewStub fourthStub = (ViewStub) rootView.findViewById(id);
      if (fourthStub == null) {
        break missingId;
      }

      id = 2131233806;
      ViewStub fifthStub = (ViewStub) rootView.findViewById(id);
      if (fifthStub == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type can be the root,
      // including the parent passed by inflate.
      return new LayerLiveAnimBinding(rootView, firstStub, secondStub, thirdStub, fourthStub,
          fifthStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
