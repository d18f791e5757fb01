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

/**
 * Binding for R.layout.dialog_report2. The root view must be a LinearLayoutCompat or the cast in
 * bind fails.
 */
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

  /**
   * pressLayout is passed in but kept in no field. bind still requires it in the layout.
   */
  private DialogReport2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull AppCompatImageView closeImg,
      @NonNull AppCompatImageView follow, @NonNull AppCompatImageView moreBtn,
      @NonNull AppCompatImageView press, @NonNull LinearLayoutCompat pressLayout,
      @NonNull AppCompatTextView pressText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView sureBtn, @NonNull AppCompatTextView textInput) {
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
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReport2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Lookups run in a fixed order and the first absent view stops the search. A break carries
    // that view's id to the throw below.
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

      return new DialogReport2Binding((LinearLayoutCompat) rootView, cancelBtn, closeImg, follow,
          moreBtn, press, pressLayout, pressText, recyclerView, sureBtn, textInput);
    }
    // The id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attach, so the root comes back detached from any
   * hierarchy.
   */
  @NonNull
  public static DialogReport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // casts. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
