/*
 * Binds a ConstraintLayout-rooted layout of thirteen child views: five text views, two image
 * views, three nested ConstraintLayouts, a RecyclerView, an SVGAImageView and a check box. bind()
 * looks them up by resource ID in ascending ID order, keeping each in a local, and constructs the
 * binding only after the last lookup succeeds. A null result breaks out of the labelled block with
 * id still set to the failing ID, which is converted to a resource name for the thrown
 * NullPointerException. Nothing is inflated here; the views must already exist below the root that
 * is passed in.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class ViewstubMusicScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  /**
   * Holds the animation view from the svgaplayer library; the binding only stores it and starts no
   * playback.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView textView5;

  private ViewstubMusicScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatTextView textView3,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout layout1,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatImageView imageView2,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull SVGAImageView svgaImageView, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatTextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView1 = imageView1;
    this.textView3 = textView3;
    this.recyclerView = recyclerView;
    this.layout1 = layout1;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.svgaImageView = svgaImageView;
    this.checkBox = checkBox;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMusicScanBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it names the view that was absent.
    int id;
    missingId: {
      id = 2131230825;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131230826;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131230931;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131231142;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // This is the same ID the manage and share bindings use for their RecyclerView, so these
      // layouts reuse one view name.
      id = 2131232544;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233516;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131233517;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131233585;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131233586;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131233587;
      ConstraintLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131233588;
      // findViewById is generic, so the assignment infers SVGAImageView; a view of another type
      // under this ID fails here with ClassCastException, not with the missing-view error.
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = 2131233623;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field declaration order;
      // swapping two same-typed views such as textView1 and textView2 would still compile and
      // would silently mix them up.
      return new ViewstubMusicScanBinding((ConstraintLayout) rootView, textView1, textView2,
          imageView1, textView3, recyclerView, layout1, textView4, imageView2, layout2, layout3,
          svgaImageView, checkBox, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
