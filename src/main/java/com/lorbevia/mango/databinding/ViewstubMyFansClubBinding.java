/*
 * Binds a ConstraintLayout-rooted layout holding fourteen child views: five text views, three
 * FuturaBoldTextViews, two image views, three LinearLayoutCompats and a RecyclerView. bind()
 * resolves them one by one by resource ID under the supplied root and hands them to the private
 * constructor, which assigns them to public final fields. The first lookup that returns null
 * aborts with a NullPointerException whose message carries that ID's resource name, so no partly
 * filled binding is returned. Callers reach the children through the fields and the root through
 * getRoot().
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ViewstubMyFansClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * The digits in the layout field names are not lookup positions: layout3 is found before
   * layout2.
   */
  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Declared before layout2 because field declaration order mirrors the lookup order in bind().
   */
  @NonNull
  public final LinearLayoutCompat layout3;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayoutCompat layout2;

  /**
   * The binding only needs this view to be assignable from what findViewById returns for its ID.
   */
  @NonNull
  public final FuturaBoldTextView futuraBoldTextView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final FuturaBoldTextView futuraBoldTextView2;

  @NonNull
  public final FuturaBoldTextView futuraBoldTextView3;

  /**
   * Parameter order mirrors field order, so the call in bind() must list views in the same
   * sequence; several neighbouring parameters share a type, and the compiler would not catch them
   * being swapped.
   */
  private ViewstubMyFansClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull LinearLayoutCompat layout1,
      @NonNull AppCompatTextView textView2, @NonNull LinearLayoutCompat layout3,
      @NonNull AppCompatTextView textView3, @NonNull LinearLayoutCompat layout2,
      @NonNull FuturaBoldTextView futuraBoldTextView1, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull FuturaBoldTextView futuraBoldTextView2,
      @NonNull FuturaBoldTextView futuraBoldTextView3) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layout1 = layout1;
    this.textView2 = textView2;
    this.layout3 = layout3;
    this.textView3 = textView3;
    this.layout2 = layout2;
    this.futuraBoldTextView1 = futuraBoldTextView1;
    this.recyclerView = recyclerView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.futuraBoldTextView2 = futuraBoldTextView2;
    this.futuraBoldTextView3 = futuraBoldTextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMyFansClubBinding bind(@NonNull View rootView) {
    // Set before each of the fourteen lookups; after a break it identifies the first absent view.
    int id;
    missingId: {
      id = 2131230865;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131231546;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131231547;
      LinearLayoutCompat layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131231549;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Looked up between textView2 and textView3, which is why layout3 comes before layout2
      // throughout the class.
      id = 2131231991;
      LinearLayoutCompat layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131232530;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131232532;
      LinearLayoutCompat layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131232790;
      FuturaBoldTextView futuraBoldTextView1 = rootView.findViewById(id);
      if (futuraBoldTextView1 == null) {
        break missingId;
      }

      id = 2131232792;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131232936;
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131233398;
      FuturaBoldTextView futuraBoldTextView2 = rootView.findViewById(id);
      if (futuraBoldTextView2 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all fourteen children were found.
      id = 2131233748;
      FuturaBoldTextView futuraBoldTextView3 = rootView.findViewById(id);
      if (futuraBoldTextView3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a wrong root type appears as
      // ClassCastException after all lookups have run.
      return new ViewstubMyFansClubBinding((ConstraintLayout) rootView, textView1, imageView1,
          imageView2, layout1, textView2, layout3, textView3, layout2, futuraBoldTextView1,
          recyclerView, textView4, textView5, futuraBoldTextView2, futuraBoldTextView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
