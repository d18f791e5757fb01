/*
 * Binds the views of the activity_forget_pwd layout, including a VerifyCodeView, a
 * NestedScrollView and four text views, to typed fields. Either inflate overload creates the
 * layout detached and passes its root to bind. bind looks up eleven views by id in a fixed order
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id. The private constructor receives all eleven views but keeps only
 * the root and seven of them in final fields, which stay unchanged after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull VerifyCodeView codeView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat container,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText, @NonNull FuturaBoldTextView submitText,
      @NonNull AppCompatTextView tipView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.codeView = codeView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root that is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params suited to it without
    // attaching; the explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each of the eleven steps stores its id before searching rootView's subtree, so a break
    // leaves id naming exactly the view that was not found; if both first_text and tip_view were
    // missing, first_text would be reported because it is checked earlier.
    missingId: {
      id = R.id.forget_pwd_title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.code_view;
      VerifyCodeView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.forget_pwd_container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      AppCompatTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      AppCompatTextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      // The submit label and title use ids prefixed forget_pwd_, unlike the plain ids of the text
      // views above, so the XML must define them under those prefixed names.
      id = R.id.forget_pwd_submit_text;
      FuturaBoldTextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tip_view;
      AppCompatTextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return views; the layout's root element must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ActivityForgetPwdBinding((ConstraintLayout) rootView, titleView, codeView,
          imageView, container, nestedScrollView, firstText, secondText, thirdText, fourthText,
          submitText, tipView);
    }
    // getResourceName maps the integer id back to its resource name so the message names the
    // missing view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
