/*
 * Binds a ConstraintLayout-rooted layout to typed fields for its title, code entry view, back
 * image and four text views. inflate builds the layout, attaching it to a parent only when asked,
 * and passes the root to bind. bind resolves ten views by ID in a fixed order and builds the
 * binding only after all of them are found. The first one missing aborts with a
 * NullPointerException carrying its resource name. Because the constructor is private, a returned
 * binding always comes from a fully checked tree.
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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ActivityPhoneSmsLoginBinding implements ViewBinding {
  /**
   * Holds the rootView given to bind, cast to the layout's outer ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Declared with the app's own VerifyCodeView type, so the layout must use that class at this ID
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  /**
   * Takes every view bind resolved, but stores only the ones exposed as fields. Its private access
   * leaves bind as the only way to build one.
   */
  private ActivityPhoneSmsLoginBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView titleView, @NonNull VerifyCodeView codeView,
      @NonNull AppCompatImageView backImage, @NonNull LinearLayoutCompat layout,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull FuturaBoldTextView mobileView, @NonNull AppCompatTextView editTextView) {
    this.root = root;
    this.titleView = titleView;
    this.codeView = codeView;
    this.backImage = backImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given parent layout params,
    // and the caller must install getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, which is what bind expects.
    // A non-null parent still generates suitable layout params.
    View root = inflater.inflate(2131427412, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed check breaks out of this block while id holds the ID just tried. Falling through
    // past the block therefore always means a lookup failed.
    missingId: {
      id = 2131231534;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131233109;
      VerifyCodeView codeView = (VerifyCodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = 2131233110;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131233111;
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131233112;
      AppCompatTextView firstTextView = (AppCompatTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131233113;
      AppCompatTextView secondTextView = (AppCompatTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131233114;
      AppCompatTextView thirdTextView = (AppCompatTextView) rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131233115;
      AppCompatTextView fourthTextView = (AppCompatTextView) rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131233116;
      // The mobile view is cast to FuturaBoldTextView, so a different widget class at this ID
      // fails with ClassCastException rather than the missing-view error.
      FuturaBoldTextView mobileView = (FuturaBoldTextView) rootView.findViewById(id);
      if (mobileView == null) {
        break missingId;
      }

      id = 2131233117;
      AppCompatTextView editTextView = (AppCompatTextView) rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views. The cast to ConstraintLayout
      // requires the outermost view to be that type.
      return new ActivityPhoneSmsLoginBinding((ConstraintLayout) rootView, titleView, codeView,
          backImage, layout, firstTextView, secondTextView, thirdTextView, fourthTextView,
          mobileView, editTextView);
    }
    // For example, if the title, code view and back image resolve but the container does not, id
    // still holds the container's ID here, and getResourceName turns it into its
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
