/*
 * Binds the second report dialog layout, rooted at a LinearLayoutCompat, to typed view fields.
 * inflate builds R.layout.dialog_report2 and calls bind, which checks eighteen required views in
 * two styles. The first ten break out of a labeled block to one shared throw, and the last eight
 * each throw at their own check; both paths give the same message. Only pressLayout is required
 * without becoming a field, so seventeen views are exposed.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogReport2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatImageView follow;

  @NonNull
  public final AppCompatImageView moreBtn;

  @NonNull
  public final AppCompatImageView press;

  @NonNull
  public final AppCompatTextView pressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView sureBtn;

  @NonNull
  public final AppCompatTextView textInput;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * Parameters follow lookup order; pressLayout is taken but never stored.
   */
  private DialogReport2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull AppCompatImageView closeImg,
      @NonNull AppCompatImageView follow, @NonNull AppCompatImageView moreBtn,
      @NonNull AppCompatImageView press, @NonNull LinearLayoutCompat pressLayout,
      @NonNull AppCompatTextView pressText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView sureBtn, @NonNull AppCompatTextView textInput, @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeImg = closeImg;
    this.follow = follow;
    this.moreBtn = moreBtn;
    this.press = press;
    this.pressText = pressText;
    this.recyclerView = recyclerView;
    this.sureBtn = sureBtn;
    this.textInput = textInput;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first absent view and later ones never run, so each call reports at most
   * one id. Example: if close_img and image_view3 are both missing, the break at close_img fires
   * first and image_view3 is never looked up.
   */
  @NonNull
  public static DialogReport2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.follow;
      AppCompatImageView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.more_btn;
      AppCompatImageView moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.press;
      AppCompatImageView press = rootView.findViewById(id);
      if (press == null) {
        break missingId;
      }

      id = R.id.pressLayout;
      LinearLayoutCompat pressLayout = rootView.findViewById(id);
      if (pressLayout == null) {
        break missingId;
      }

      id = R.id.pressText;
      AppCompatTextView pressText = rootView.findViewById(id);
      if (pressText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      AppCompatTextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.textInput;
      AppCompatTextView textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      // From here each check throws directly with its own R.id constant instead of setting id and
      // breaking. The message text is the same, so callers cannot tell the two paths apart.
      AppCompatImageView imageView1 = rootView.findViewById(R.id.image_view1);
      if (imageView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view1)));
      }
      AppCompatImageView imageView2 = rootView.findViewById(R.id.image_view2);
      if (imageView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view2)));
      }
      AppCompatImageView imageView3 = rootView.findViewById(R.id.image_view3);
      if (imageView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view3)));
      }
      AppCompatImageView imageView4 = rootView.findViewById(R.id.image_view4);
      if (imageView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view4)));
      }
      AppCompatImageView imageView5 = rootView.findViewById(R.id.image_view5);
      if (imageView5 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view5)));
      }
      AppCompatTextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view)));
      }
      AppCompatTextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view2)));
      }
      AppCompatTextView textView3 = rootView.findViewById(R.id.text_view3);
      if (textView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view3)));
      }
      // Reached only when all eighteen lookups found a view; the cast requires the root to be a
      // LinearLayoutCompat.
      return new DialogReport2Binding((LinearLayoutCompat) rootView, cancelBtn, closeImg, follow,
          moreBtn, press, pressLayout, pressText, recyclerView, sureBtn, textInput, imageView1, imageView2, imageView3, imageView4, imageView5, textView, textView2, textView3);
    }
    // id still holds the value set just before the failed lookup in the labeled block; the direct
    // throws above never reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached: no parent and no attachment.
   */
  @NonNull
  public static DialogReport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets its layout params size the root without adding it.
   * Adding is left to the attachToParent branch, which dereferences parent and so needs it
   * non-null.
   */
  @NonNull
  public static DialogReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
