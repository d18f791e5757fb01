/*
 * Holds typed references to the views of the dialog_my_pk layout, a RelativeLayout root with radio
 * buttons, a radio group, two image views and several text views. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by ID in
 * a fixed order and only then calls the private constructor, so bind is the one place a binding is
 * created. A layout that lacks any looked-up view makes bind throw instead of returning a partly
 * filled binding.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogMyPkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioButton3;

  /**
   * Arguments are positional and many share a type, such as the text views and radio buttons, so
   * reordering them here or in the call from bind still compiles yet wires fields to the wrong
   * views.
   */
  private DialogMyPkBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat layout1, @NonNull LinearLayoutCompat layout2,
      @NonNull RelativeLayout layout3, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatRadioButton radioButton2, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton radioButton3) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.imageView2 = imageView2;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.radioButton3 = radioButton3;
  }

  /**
   * Returns the view bind received, already narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
   * than parent, while parent still supplies layout params; the root is then added by hand. parent
   * may be null only when attachToParent is false, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static DialogMyPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so any view whose tree holds the
   * required IDs works; rootView itself must be a RelativeLayout, checked by the cast only after
   * every lookup succeeds.
   */
  @NonNull
  public static DialogMyPkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each null result breaks out with id still holding the ID just tried. For example, if the
    // first image view lookup returns null, id keeps that value and none of the later lookups run.
    missingId: {
      // Each literal is a resource ID passed to findViewById and, on failure, to getResourceName;
      // lookups run in ascending ID order, so the missing view reported is the one with the lowest
      // ID.
      id = 2131230809;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131231692;
      AppCompatRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131232910;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131232911;
      LinearLayoutCompat layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131232912;
      LinearLayoutCompat layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131232913;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131232914;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131232915;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131232916;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131232917;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131232918;
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131232919;
      AppCompatTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131232920;
      AppCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131232921;
      AppCompatTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131232922;
      AppCompatTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131233239;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131233275;
      AppCompatTextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131233620;
      AppCompatRadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131233865;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131233936;
      AppCompatRadioButton radioButton3 = rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new DialogMyPkBinding((RelativeLayout) rootView, layout, radioButton, imageView,
          layout1, layout2, layout3, textView1, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, imageView2, textView10, radioButton2,
          radioGroup, radioButton3);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
