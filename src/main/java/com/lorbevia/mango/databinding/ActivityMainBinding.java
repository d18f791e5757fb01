/*
 * Binds the main screen layout, whose root is a FrameLayout, to typed fields for its image views,
 * containers and ThemeButtonView buttons. inflate loads activity_main and passes the new root to
 * bind. bind looks up twenty-three ids under that root and throws a NullPointerException with the
 * resource name of the first one it cannot find. Otherwise it casts the root and calls the private
 * constructor. Arguments reach the constructor by position, so several fields hold the view whose
 * id carries the next number up from the field's own name.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.svgaview.ThemeButtonView;

import androidx.appcompat.widget.AppCompatButton;
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id imageView2. The view found under R.id.imageView3 goes to
   * imageView2.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * Holds the view with id constraintLayout3, and constraintLayout2 holds constraintLayout4. The
   * view with id constraintLayout2 goes to the constructor's firstConstraintLayout parameter.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Holds R.id.frameLayout2. frameLayout2 and frameLayout3 hold R.id.frameLayout3 and
   * R.id.frameLayout4, and R.id.frameLayout goes to the firstFrameLayout parameter.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  /**
   * Holds R.id.imageButton2, and imageButton2 holds R.id.imageButton3. imageButton3 comes after
   * firstConstraintLayout in the parameter list and holds R.id.imageButton4.
   */
  @NonNull
  public final ThemeButtonView imageButton;

  @NonNull
  public final ThemeButtonView imageButton2;

  @NonNull
  public final ThemeButtonView imageButton3;

  /**
   * From here on, each argument in bind's call matches the parameter of the same name, except
   * boundImageView3.
   */
  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final ThemeButtonView svgBtMessage;

  @NonNull
  public final ThemeButtonView svgBtProfile;

  /**
   * Filled from boundImageView3, the view with id image_view3. That id is separate from
   * R.id.imageView3, which bind looks up first and stores in imageView2.
   */
  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final ThemeButtonView themeButtonView;

  @NonNull
  public final ThemeButtonView themeButtonView2;

  /**
   * Typed AppCompatImageView, unlike the other themeButtonView fields. bind assigns the
   * theme_button_view3 lookup to that type, so a view of another class there throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView themeButtonView3;

  @NonNull
  public final ThemeButtonView themeButtonView4;

  @NonNull
  public final ThemeButtonView themeButtonView5;

  /**
   * Twenty-four arguments are matched by position. Many share a type, so a reordered call in bind
   * still compiles but fills the wrong fields; keep both lists in step.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView2, @NonNull ThemeButtonView imageButton,
      @NonNull ThemeButtonView imageButton2, @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull ThemeButtonView imageButton3, @NonNull FrameLayout firstFrameLayout,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull FrameLayout frameLayout3, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView ivMessage,
      @NonNull AppCompatImageView ivProfile, @NonNull ThemeButtonView svgBtMessage,
      @NonNull ThemeButtonView svgBtProfile, @NonNull AppCompatImageView boundImageView3, @NonNull AppCompatImageView imageView4, @NonNull ThemeButtonView themeButtonView, @NonNull ThemeButtonView themeButtonView2, @NonNull AppCompatImageView themeButtonView3, @NonNull ThemeButtonView themeButtonView4, @NonNull ThemeButtonView themeButtonView5) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.ivMessage = ivMessage;
    this.ivProfile = ivProfile;
    this.svgBtMessage = svgBtMessage;
    this.svgBtProfile = svgBtProfile;
    this.imageView3 = boundImageView3;
    this.imageView4 = imageView4;
    this.themeButtonView = themeButtonView;
    this.themeButtonView2 = themeButtonView2;
    this.themeButtonView3 = themeButtonView3;
    this.themeButtonView4 = themeButtonView4;
    this.themeButtonView5 = themeButtonView5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root rather than parent, which
    // bind needs for its cast to FrameLayout. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The sixteen lookups in this block report failure by leaving it, and their order decides
      // the reported id. With imageButton3 and ivProfile both absent, the message names
      // imageButton3.
      id = R.id.imageView2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ThemeButtonView imageButton2 = rootView.findViewById(id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ThemeButtonView imageButton3 = rootView.findViewById(id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ThemeButtonView imageButton4 = rootView.findViewById(id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = rootView.findViewById(id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = rootView.findViewById(id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.svg_bt_message;
      ThemeButtonView svgBtMessage = rootView.findViewById(id);
      if (svgBtMessage == null) {
        break missingId;
      }

      id = R.id.svg_bt_profile;
      ThemeButtonView svgBtProfile = rootView.findViewById(id);
      if (svgBtProfile == null) {
        break missingId;
      }

      // The remaining seven lookups throw from inside the block with their own resource name
      // rather than breaking out. They run only once the sixteen above have succeeded.
      AppCompatImageView boundImageView3 = rootView.findViewById(R.id.image_view3);
      if (boundImageView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view3)));
      }
      AppCompatImageView imageView4 = rootView.findViewById(R.id.image_view4);
      if (imageView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view4)));
      }
      ThemeButtonView themeButtonView = rootView.findViewById(R.id.theme_button_view);
      if (themeButtonView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.theme_button_view)));
      }
      ThemeButtonView themeButtonView2 = rootView.findViewById(R.id.theme_button_view2);
      if (themeButtonView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.theme_button_view2)));
      }
      AppCompatImageView themeButtonView3 = rootView.findViewById(R.id.theme_button_view3);
      if (themeButtonView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.theme_button_view3)));
      }
      ThemeButtonView themeButtonView4 = rootView.findViewById(R.id.theme_button_view4);
      if (themeButtonView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.theme_button_view4)));
      }
      ThemeButtonView themeButtonView5 = rootView.findViewById(R.id.theme_button_view5);
      if (themeButtonView5 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.theme_button_view5)));
      }
      // The root must be a FrameLayout or this cast throws ClassCastException. Each argument here
      // has passed a null check.
      return new ActivityMainBinding((FrameLayout) rootView, imageView2, imageView3, imageButton2,
          imageButton3, constraintLayout2, imageButton4, frameLayout, frameLayout2, frameLayout3,
          frameLayout4, constraintLayout3, constraintLayout4, ivMessage, ivProfile, svgBtMessage,
          svgBtProfile, boundImageView3, imageView4, themeButtonView, themeButtonView2, themeButtonView3, themeButtonView4, themeButtonView5);
    }
    // The full resource name, e.g. "com.lorbevia.mango:id/ivProfile", points to the exact view absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
