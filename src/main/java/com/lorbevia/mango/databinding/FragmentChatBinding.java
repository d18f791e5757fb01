/*
 * Collects typed references to the views of a layout with a LinearLayoutCompat root: several image
 * views, two RecyclerViews, text views, layout containers, a gradient text view and a nested
 * binding for an included block. bind runs 18 lookups in a fixed order, and the first one that
 * comes back null aborts the whole bind with an exception naming that view. Only when every lookup
 * succeeds is the constructor called, so a returned binding never has a null field. The nested
 * operateBar binding is built in the middle of the sequence, before the later lookups run.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView imageThird;

  /**
   * A nested binding rather than a View: the included block's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final IncludeChatOperateBinding operateBar;

  /**
   * messageList and emojiList are both RecyclerViews found under different IDs, so their order in
   * the constructor call is what keeps them apart.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * GradientTextView is the app's own widget class; the lookup assigns straight to that type, so a
   * view of another class at this ID throws ClassCastException.
   */
  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  /**
   * Stores the resolved views; bind is the only caller, and it passes the arguments in exactly
   * this parameter order.
   */
  private FragmentChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView imageThird, @NonNull AppCompatTextView textFirst,
      @NonNull IncludeChatOperateBinding operateBar, @NonNull RecyclerView messageList,
      @NonNull ConstraintLayout inputLayout, @NonNull AppCompatImageView imageFourth,
      @NonNull RecyclerView emojiList, @NonNull AppCompatTextView textSecond,
      @NonNull AppCompatTextView textThird, @NonNull AppCompatTextView titleText,
      @NonNull GradientTextView gradientText, @NonNull AppCompatTextView countText,
      @NonNull LinearLayoutCompat bottomBar, @NonNull AppCompatTextView textFourth) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.containerLayout = containerLayout;
    this.imageThird = imageThird;
    this.operateBar = operateBar;
    this.messageList = messageList;
    this.inputLayout = inputLayout;
    this.imageFourth = imageFourth;
    this.emojiList = emojiList;
    this.titleText = titleText;
    this.gradientText = gradientText;
    this.countText = countText;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The lookups run top to bottom. If, for example, both imageSecond and countText were missing,
   * the exception would name only imageSecond's resource, because the block is left at the first
   * null.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231188;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231191;
      AppCompatImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131231192;
      AppCompatImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131231193;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131231194;
      AppCompatImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      // This lookup must succeed like every other: a missing view here makes bind throw even
      // though the view has no public field of its own.
      id = 2131231195;
      AppCompatTextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      // The included block is fetched as a plain View because its type is given by the included
      // layout; IncludeChatOperateBinding.bind then resolves its children.
      id = 2131231196;
      View operateBar = rootView.findViewById(id);
      if (operateBar == null) {
        break missingId;
      }
      // This runs before messageList and the later lookups, so the included block is bound first.
      IncludeChatOperateBinding binding_operateBar = IncludeChatOperateBinding.bind(operateBar);

      id = 2131231209;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131231211;
      ConstraintLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131231212;
      AppCompatImageView imageFourth = rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131231213;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      id = 2131231214;
      AppCompatTextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131231215;
      AppCompatTextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131231217;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231218;
      GradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131231384;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131231520;
      LinearLayoutCompat bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131232975;
      AppCompatTextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      // Many arguments share a type, such as the four image views and the text views, so swapping
      // two of them would still compile but would attach fields to the wrong views.
      return new FragmentChatBinding((LinearLayoutCompat) rootView, frameLayout, imageFirst,
          imageSecond, containerLayout, imageThird, textFirst, binding_operateBar, messageList,
          inputLayout, imageFourth, emojiList, textSecond, textThird, titleText, gradientText,
          countText, bottomBar, textFourth);
    }
    // id holds whichever of the 18 IDs failed last before the break, which is the first missing
    // one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
