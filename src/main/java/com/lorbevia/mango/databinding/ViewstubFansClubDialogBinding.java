/*
 * Binds an inflated layout rooted at a ConstraintLayout to typed references for its image views,
 * text views, linear layouts, bold text views and one ViewStub. bind looks up nineteen child views
 * by resource ID, one after another, and fails on the first absent ID by throwing a
 * NullPointerException that names it. When all are present, the views go by position to the
 * private constructor, which stores fifteen of them as public final fields along with the root.
 * Because the stub is one of the required views, bind has to run while the stub is still in the
 * tree.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ViewstubFansClubDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * Filled from the view whose ID is R.id.layout11, not R.id.layout1.
   */
  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final FuturaBoldTextView boldText1;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final LinearLayoutCompat layout3;

  @NonNull
  public final FuturaBoldTextView boldText2;

  @NonNull
  public final FuturaBoldTextView boldText3;

  @NonNull
  public final ViewStub stubView;

  /**
   * Arguments match parameters by position, not by name. In the call from bind, the view under
   * R.id.layout11 arrives as layout1, and the views under R.id.layout and R.id.layout1 arrive as
   * layout4 and layout5.
   */
  private ViewstubFansClubDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull LinearLayoutCompat listLayout, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull LinearLayoutCompat layout4,
      @NonNull LinearLayoutCompat layout5, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatTextView textView3, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull FuturaBoldTextView boldText1,
      @NonNull AppCompatTextView textView4, @NonNull LinearLayoutCompat layout3,
      @NonNull FuturaBoldTextView boldText2, @NonNull LinearLayoutCompat layout6,
      @NonNull FuturaBoldTextView boldText3, @NonNull LinearLayoutCompat layout7,
      @NonNull ViewStub stubView) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.listLayout = listLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.boldText1 = boldText1;
    this.textView4 = textView4;
    this.layout3 = layout3;
    this.boldText2 = boldText2;
    this.boldText3 = boldText3;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewstubFansClubDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A break from any lookup skips the return and lands on the throw after the block, so only the
    // first missing ID in this order is ever reported.
    missingId: {
      id = R.id.imageView1;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayoutCompat listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // R.id.layout, R.id.layout1 and R.id.layout11 are three distinct IDs, and bind requires each
      // of them.
      id = R.id.layout;
      LinearLayoutCompat layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayoutCompat layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.layout11;
      LinearLayoutCompat layout11 = rootView.findViewById(id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.boldText1;
      FuturaBoldTextView boldText1 = rootView.findViewById(id);
      if (boldText1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayoutCompat layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.boldText2;
      FuturaBoldTextView boldText2 = rootView.findViewById(id);
      if (boldText2 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayoutCompat layout6 = rootView.findViewById(id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.boldText3;
      FuturaBoldTextView boldText3 = rootView.findViewById(id);
      if (boldText3 == null) {
        break missingId;
      }

      id = R.id.layout7;
      LinearLayoutCompat layout7 = rootView.findViewById(id);
      if (layout7 == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when it inflates, so calling bind after that
      // inflation makes this lookup fail.
      id = R.id.stubView;
      ViewStub stubView = rootView.findViewById(id);
      if (stubView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException. The cast is
      // reached only after all nineteen lookups succeed.
      return new ViewstubFansClubDialogBinding((ConstraintLayout) rootView, imageView1, imageView2,
          listLayout, textView1, textView2, layout, layout1, imageView3, textView3, layout11,
          layout2, boldText1, textView4, layout3, boldText2, layout6, boldText3, layout7, stubView);
    }
    // Here id still holds the failed lookup. For example, if imageView3 and stubView are both
    // absent, the loop stops at imageView3 and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
