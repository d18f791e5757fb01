/*
 * Binds an inflated ConstraintLayout-rooted layout to typed references for its image, text, layout
 * and bold text views, plus one plain View. bind looks up twelve IDs through the labeled-block
 * pattern and a thirteenth, R.id.rights_view, on its own. A missing view of either kind ends in a
 * NullPointerException that names its ID. Found views pass by position to the private constructor,
 * which stores eleven of them as public final fields beside the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ViewstubFansClubNotDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final FuturaBoldTextView boldText1;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final FuturaBoldTextView boldText2;

  @NonNull
  public final FuturaBoldTextView boldText3;

  @NonNull
  public final View rightsView;

  /**
   * The assignments shift names: parameter layout becomes field layout1, and parameter layout1
   * becomes field layout2. As a result, field layout1 holds the view under R.id.layout2 and field
   * layout2 holds the view under R.id.layout3.
   */
  private ViewstubFansClubNotDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatTextView textView1,
      @NonNull LinearLayoutCompat list, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatTextView textView2, @NonNull LinearLayoutCompat layout,
      @NonNull FuturaBoldTextView boldText1, @NonNull AppCompatTextView textView3,
      @NonNull LinearLayoutCompat layout1, @NonNull FuturaBoldTextView boldText2,
      @NonNull LinearLayoutCompat layout2, @NonNull FuturaBoldTextView boldText3, @NonNull View rightsView) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.layout1 = layout;
    this.boldText1 = boldText1;
    this.textView3 = textView3;
    this.layout2 = layout1;
    this.boldText2 = boldText2;
    this.boldText3 = boldText3;
    this.rightsView = rightsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewstubFansClubNotDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView1;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // IDs and field names differ throughout: R.id.textView5 fills textView1, R.id.imageView3
      // fills imageView2, R.id.textView6 fills textView2 and R.id.textView4 fills textView3.
      id = R.id.textView5;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayoutCompat list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.boldText1;
      FuturaBoldTextView boldText1 = rootView.findViewById(id);
      if (boldText1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayoutCompat layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.boldText2;
      FuturaBoldTextView boldText2 = rootView.findViewById(id);
      if (boldText2 == null) {
        break missingId;
      }

      // The view under R.id.layout6 goes into a local named layout2. That local is separate from
      // the layout2 field, which is set from R.id.layout3.
      id = R.id.layout6;
      LinearLayoutCompat layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.boldText3;
      FuturaBoldTextView boldText3 = rootView.findViewById(id);
      if (boldText3 == null) {
        break missingId;
      }

      // This lookup sits outside the id variable and throws directly, with the same message text
      // as the shared path below. Typing it as View accepts a view of any class with that ID.
      View rightsView = rootView.findViewById(R.id.rights_view);
      if (rightsView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rights_view)));
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewstubFansClubNotDialogBinding((ConstraintLayout) rootView, imageView1, textView1,
          list, imageView2, textView2, layout, boldText1, textView3, layout1, boldText2, layout2,
          boldText3, rightsView);
    }
    // Reached only by a break from the first twelve lookups, never for rights_view, which throws
    // on its own above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
