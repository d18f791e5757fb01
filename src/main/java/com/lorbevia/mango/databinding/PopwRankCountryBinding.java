/*
 * Binds the popw_rank_country layout to its single required RecyclerView. inflate inflates the
 * layout unattached and hands its root to bind. bind either returns a binding holding that list or
 * throws a NullPointerException with the readable name of the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
public final class PopwRankCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountry;

  private PopwRankCountryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCountry) {
    this.rootView = rootView;
    this.rvCountry = rvCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwRankCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwRankCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. That is what bind needs,
    // and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.popw_rank_country, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwRankCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched under the root at any depth. If it is missing, the break below skips to the
      // throw.
      id = R.id.rv_country;
      RecyclerView rvCountry = rootView.findViewById(id);
      if (rvCountry == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException.
      return new PopwRankCountryBinding((ConstraintLayout) rootView, rvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
