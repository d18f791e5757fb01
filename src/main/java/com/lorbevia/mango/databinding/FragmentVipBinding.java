/*
 * Turns an inflated view tree rooted at a ConstraintLayout into typed references to its child
 * views, two of them SVGA animation views from the svgaplayer library. bind finds each required
 * child under the root by resource id and throws a NullPointerException naming the first one that
 * is absent. Otherwise it hands the root and children to the private constructor. The constructor
 * keeps a subset of those views in public final fields, and getRoot returns the root given to
 * bind.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Only bind creates instances, since the constructor is private. All fields are final, so one
 * binding always refers to one view tree.
 */
public final class FragmentVipBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts its argument to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final FuturaBoldTextView spaceText;

  @NonNull
  public final FuturaBoldTextView suggestText;

  /**
   * An SVGAImageView, so its animations are driven through the svgaplayer API; found under
   * vip_video_view.
   */
  @NonNull
  public final SVGAImageView vipVideoView;

  /**
   * Second SVGAImageView, found under animation_view; if it is missing, bind throws on the spot
   * rather than through the labeled block.
   */
  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final AppCompatTextView firstBoldText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView secondBoldText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Parameter order must match the one call at the end of bind. cancelText and sendText share a
   * type, as do spaceText and suggestText, so swapping them would compile and silently exchange
   * the fields.
   */
  private FragmentVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelText, @NonNull LinearLayoutCompat container,
      @NonNull LinearLayoutCompat inputLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView sendText, @NonNull LinearLayoutCompat space1Layout,
      @NonNull FuturaBoldTextView spaceText, @NonNull LinearLayoutCompat space2Layout,
      @NonNull FuturaBoldTextView suggestText, @NonNull SVGAImageView vipVideoView, @NonNull SVGAImageView animationView, @NonNull AppCompatTextView firstBoldText, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView secondBoldText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.sendText = sendText;
    this.spaceText = spaceText;
    this.suggestText = suggestText;
    this.vipVideoView = vipVideoView;
    this.animationView = animationView;
    this.firstBoldText = firstBoldText;
    this.labelText = labelText;
    this.secondBoldText = secondBoldText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must be a ConstraintLayout. The cast is made only in the final return, after
   * every lookup has succeeded, and a wrong type then throws ClassCastException.
   */
  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this block to the shared throw below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.cancel_text;
      AppCompatTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayoutCompat inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_text;
      AppCompatTextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.space1_layout;
      LinearLayoutCompat space1Layout = rootView.findViewById(id);
      if (space1Layout == null) {
        break missingId;
      }

      // The lookups interleave layouts and texts. Example: if space_text is missing, id equals
      // R.id.space_text when the break runs, so that is the name in the message.
      id = R.id.space_text;
      FuturaBoldTextView spaceText = rootView.findViewById(id);
      if (spaceText == null) {
        break missingId;
      }

      id = R.id.space2_layout;
      LinearLayoutCompat space2Layout = rootView.findViewById(id);
      if (space2Layout == null) {
        break missingId;
      }

      id = R.id.suggest_text;
      FuturaBoldTextView suggestText = rootView.findViewById(id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.vip_video_view;
      SVGAImageView vipVideoView = rootView.findViewById(id);
      if (vipVideoView == null) {
        break missingId;
      }

      // From here on, each check throws immediately with its own id instead of breaking, so id
      // stays at R.id.vip_video_view; the message format does not change.
      SVGAImageView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.animation_view)));
      }
      AppCompatTextView firstBoldText = rootView.findViewById(R.id.first_bold_text);
      if (firstBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_bold_text)));
      }
      AppCompatTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text)));
      }
      AppCompatTextView secondBoldText = rootView.findViewById(R.id.second_bold_text);
      if (secondBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_bold_text)));
      }
      AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      // Reached only if every lookup succeeded; the arguments follow the constructor's parameter
      // order exactly.
      return new FragmentVipBinding((ConstraintLayout) rootView, cancelText, container, inputLayout,
          recyclerView, sendText, space1Layout, spaceText, space2Layout, suggestText, vipVideoView, animationView, firstBoldText, labelText, secondBoldText, subtitleText);
    }
    // getResourceName expands the stored id into package:id/name form; for example, the message
    // ends in id/cancel_text when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
