/*
 * Binds a confirmation dialog layout with a ConstraintLayout root that holds a bold title, two
 * LinearLayoutCompat panels, several ConstraintLayout containers, an icon inside a FrameLayout and
 * a run of AppCompatTextView labels. inflate creates the tree and passes its root to bind. bind
 * resolves twenty child ids one after another and builds the binding only when all of them exist.
 * Otherwise it throws on the first missing id, using that id's resource name. The root also
 * appears among the exposed fields as fourthContainer.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogGameShopExchangeConfirmBinding implements ViewBinding {
  /**
   * The layout root; fourthContainer refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView titleText;

  @NonNull
  public final LinearLayoutCompat firstPanel;

  @NonNull
  public final LinearLayoutCompat secondPanel;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout thirdContainer;

  /**
   * Not a child lookup: bind passes the root in as main and the constructor stores it here, so
   * this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout fourthContainer;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  /**
   * Parameters arrive in the order bind supplies them, with label12, label22 and label32 mixed in
   * among label1 to label6. The position therefore decides which view each same-typed label
   * receives.
   */
  private DialogGameShopExchangeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuturaBoldTextView titleText, @NonNull LinearLayoutCompat firstPanel,
      @NonNull LinearLayoutCompat secondPanel, @NonNull AppCompatTextView firstLabel,
      @NonNull ConstraintLayout firstContainer, @NonNull AppCompatTextView secondLabel,
      @NonNull ConstraintLayout secondContainer, @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout thirdContainer,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label12, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label22, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label32) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstLabel = firstLabel;
    this.firstContainer = firstContainer;
    this.secondLabel = secondLabel;
    this.iconImage = iconImage;
    this.thirdContainer = thirdContainer;
    // main is the cast root from bind, which makes fourthContainer and rootView the same view.
    this.fourthContainer = main;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameShopExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result as this layout's own root for bind's cast; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(2131427514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameShopExchangeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id here, so a break leaves id naming the absent view for the
    // exception below.
    missingId: {
      id = 2131231774;
      FuturaBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231775;
      LinearLayoutCompat firstPanel = rootView.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131231776;
      LinearLayoutCompat secondPanel = rootView.findViewById(id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131231777;
      AppCompatTextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131231778;
      ConstraintLayout firstContainer = rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131231779;
      AppCompatTextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131231780;
      ConstraintLayout secondContainer = rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131231781;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231782;
      // The FrameLayout is bound to the constructor's frameLayout parameter, next to iconImage,
      // and is required like every other lookup.
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = 2131231783;
      ConstraintLayout thirdContainer = rootView.findViewById(id);
      if (thirdContainer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it cannot trigger the missing-view path; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131231785;
      AppCompatTextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131231786;
      // label12, label22 and label32 are required lookups just like the numbered labels; if any is
      // absent from the layout, bind throws.
      AppCompatTextView label12 = rootView.findViewById(id);
      if (label12 == null) {
        break missingId;
      }

      id = 2131231787;
      AppCompatTextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131231788;
      AppCompatTextView label22 = rootView.findViewById(id);
      if (label22 == null) {
        break missingId;
      }

      id = 2131231789;
      AppCompatTextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131231790;
      AppCompatTextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131231791;
      AppCompatTextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131231792;
      AppCompatTextView label6 = rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131231793;
      AppCompatTextView label32 = rootView.findViewById(id);
      if (label32 == null) {
        break missingId;
      }

      // The argument list interleaves label12 after label1, label22 after label2 and label32 last.
      // This must mirror the constructor, because a misplaced AppCompatTextView compiles yet binds
      // the wrong label.
      return new DialogGameShopExchangeConfirmBinding((ConstraintLayout) rootView, titleText,
          firstPanel, secondPanel, firstLabel, firstContainer, secondLabel, secondContainer,
          iconImage, iconContainer, thirdContainer, main, label1, label12, label2, label22, label3,
          label4, label5, label6, label32);
    }
    // Reached only through a break; getResourceName converts the numeric id held in id into the
    // declared view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
