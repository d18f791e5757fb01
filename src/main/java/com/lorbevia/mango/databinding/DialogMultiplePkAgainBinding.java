/*
 * Holds typed references to the views of one dialog layout so callers can reach them without doing
 * their own lookups. Callers get an instance from inflate, which inflates the layout and passes
 * the root to bind, or by calling bind directly on a view that already holds the layout. bind
 * looks up every expected child by ID. It either builds the binding or throws a
 * NullPointerException that names the first ID it could not find. After that the object keeps only
 * the root and the views exposed as final fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkInviteProgressView;

import com.lorbevia.mango.R;
/**
 * Every field is set once in the private constructor. bind refuses to build the object when any
 * lookup returns null, so no field is ever null.
 */
public final class DialogMultiplePkAgainBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final LinearLayout fourLayout;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Receives every view that bind found but stores only the ones exposed as fields. The image
   * views, the three PkInviteProgressView instances, bottomTip, tvFour and the extra layouts must
   * exist for bind to succeed, but nothing keeps them afterwards. Reaching one of them later would
   * need a new field assigned here.
   */
  private DialogMultiplePkAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatImageView fourTopLeft,
      @NonNull AppCompatImageView fourTopRight, @NonNull AppCompatImageView fourTopMid,
      @NonNull ConstraintLayout fourTopLeftLayout, @NonNull ConstraintLayout fourTopRightLayout,
      @NonNull ConstraintLayout fourTopMidLayout, @NonNull PkInviteProgressView inviteProgressView,
      @NonNull PkInviteProgressView inviteProgressView2,
      @NonNull PkInviteProgressView inviteProgressView3, @NonNull LinearLayout fourLayout,
      @NonNull AppCompatTextView tipsText, @NonNull ConstraintLayout twoTopLeftLayout,
      @NonNull AppCompatImageView twoTopRight, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView fourBottomRight, @NonNull AppCompatImageView fourBottomLeft,
      @NonNull AppCompatTextView tvFour, @NonNull AppCompatTextView bottomTip, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.fourLayout = fourLayout;
    this.tipsText = tipsText;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplePkAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching,
    // when asked for, happens through the explicit addView below, before the children are bound.
    View root = inflater.inflate(2131427543, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child view is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogMultiplePkAgainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Each lookup writes its ID into id before calling findViewById. A break out of this labeled
    // block therefore leaves id holding exactly the ID that failed. The fixed order decides which
    // ID is reported when several are absent. For example, if contentText is found but fourTopLeft
    // is not, id keeps the fourTopLeft value and the exception below names that resource.
    missingId: {
      id = 2131233138;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131233139;
      AppCompatImageView fourTopLeft = rootView.findViewById(id);
      if (fourTopLeft == null) {
        break missingId;
      }

      id = 2131233141;
      AppCompatImageView fourTopRight = rootView.findViewById(id);
      if (fourTopRight == null) {
        break missingId;
      }

      id = 2131233142;
      AppCompatImageView fourTopMid = rootView.findViewById(id);
      if (fourTopMid == null) {
        break missingId;
      }

      id = 2131233143;
      ConstraintLayout fourTopLeftLayout = rootView.findViewById(id);
      if (fourTopLeftLayout == null) {
        break missingId;
      }

      id = 2131233144;
      ConstraintLayout fourTopRightLayout = rootView.findViewById(id);
      if (fourTopRightLayout == null) {
        break missingId;
      }

      id = 2131233145;
      ConstraintLayout fourTopMidLayout = rootView.findViewById(id);
      if (fourTopMidLayout == null) {
        break missingId;
      }

      id = 2131233146;
      PkInviteProgressView inviteProgressView = rootView.findViewById(id);
      if (inviteProgressView == null) {
        break missingId;
      }

      id = 2131233148;
      PkInviteProgressView inviteProgressView2 = rootView.findViewById(id);
      if (inviteProgressView2 == null) {
        break missingId;
      }

      id = 2131233149;
      PkInviteProgressView inviteProgressView3 = rootView.findViewById(id);
      if (inviteProgressView3 == null) {
        break missingId;
      }

      id = 2131233150;
      LinearLayout fourLayout = rootView.findViewById(id);
      if (fourLayout == null) {
        break missingId;
      }

      id = 2131233151;
      AppCompatTextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = 2131233152;
      ConstraintLayout twoTopLeftLayout = rootView.findViewById(id);
      if (twoTopLeftLayout == null) {
        break missingId;
      }

      id = 2131233153;
      AppCompatImageView twoTopRight = rootView.findViewById(id);
      if (twoTopRight == null) {
        break missingId;
      }

      id = 2131233155;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233156;
      AppCompatImageView fourBottomRight = rootView.findViewById(id);
      if (fourBottomRight == null) {
        break missingId;
      }

      id = 2131233157;
      AppCompatImageView fourBottomLeft = rootView.findViewById(id);
      if (fourBottomLeft == null) {
        break missingId;
      }

      id = 2131233229;
      AppCompatTextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView bottomTip = rootView.findViewById(id);
      if (bottomTip == null) {
        break missingId;
      }

      // These three lookups use R.id constants and throw on the spot instead of breaking out. They
      // build the same message format as the shared path after the block.
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.content_layout)));
      }
      AppCompatTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text)));
      }
      AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      // The cast requires the bound view to be a ConstraintLayout. A root of any other type fails
      // here with a ClassCastException, not with the missing-view message.
      return new DialogMultiplePkAgainBinding((ConstraintLayout) rootView, contentText, fourTopLeft,
          fourTopRight, fourTopMid, fourTopLeftLayout, fourTopRightLayout, fourTopMidLayout,
          inviteProgressView, inviteProgressView2, inviteProgressView3, fourLayout, tipsText,
          twoTopLeftLayout, twoTopRight, recyclerView, fourBottomRight, fourBottomLeft, tvFour,
          bottomTip, contentLayout, labelText, subtitleText);
    }
    // This line is reached only through a break, so id is the ID of a lookup that returned null.
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
