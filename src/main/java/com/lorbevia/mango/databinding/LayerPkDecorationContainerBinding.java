/*
 * Binds the layer_pk_decoration_container layout, which is inflated straight into a parent instead
 * of as a detached root. inflate attaches the layout to parent and then binds parent itself, so
 * getRoot returns the caller's ViewGroup. bind only checks that a ViewStub with id innerContent
 * exists somewhere under the root it is given.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class LayerPkDecorationContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayerPkDecorationContainerBinding(@NonNull View rootView, @NonNull ViewStub stub) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPkDecorationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check raises a NullPointerException naming parent before inflation, because
    // this layout is always inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so unlike the other bindings there
    // is no attachToParent flag, and bind then searches the whole parent.
    inflater.inflate(R.layout.layer_pk_decoration_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayerPkDecorationContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.innerContent;
      // If innerContent is missing, the break leaves id as R.id.innerContent, and the exception
      // below names it.
      ViewStub innerContent = rootView.findViewById(id);
      if (innerContent == null) {
        break missingId;
      }

      return new LayerPkDecorationContainerBinding(rootView, innerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
