/*
 * Holds direct references to the views of one inflated dialog layout whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Control enters through
 * inflate, which builds the view tree and hands its root to bind. bind resolves every required
 * child by ID in a fixed order and either returns a filled binding or throws, naming the first
 * absent view. The binding keeps no state beyond final references set once in the private
 * constructor, and getRoot returns the tree's root for use as the dialog's content.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.youth.banner.Banner;

/**
 * Instances come only from inflate or bind, since the constructor is private; each one is tied to
 * a single view tree and its references never change.
 */
public final class DialogGiftBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Bound from a different ID than R.id.progress_bar; the view under that name is held by
   * loadingBar, not by this field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatRadioButton firstRadio;

  @NonNull
  public final AppCompatRadioButton secondRadio;

  @NonNull
  public final AppCompatRadioButton thirdRadio;

  @NonNull
  public final AppCompatRadioButton fourthRadio;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  /**
   * Keeps pointing at the stub itself; once the stub is inflated, ViewStub removes itself from the
   * hierarchy, so the inflated content must be reached through the view that ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  /**
   * Receives every view bind found, in bind's lookup order; several parameters share a type, so
   * arguments passed in the wrong order would still compile and expose the wrong views. Containers
   * such as topLayout must exist for bind to succeed, but only the views assigned below are
   * exposed.
   */
  private DialogGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat topLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView priceText,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView arrowImage,
      @NonNull Banner banner, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatRadioButton firstRadio, @NonNull AppCompatRadioButton secondRadio,
      @NonNull AppCompatRadioButton thirdRadio, @NonNull AppCompatRadioButton fourthRadio,
      @NonNull FuturaBoldTextView boldText, @NonNull AppCompatImageView avatarImage,
      @NonNull SlidingTabLayout tabLayout, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayoutCompat middleLayout, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull LinearLayoutCompat bottomBar, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull AppCompatImageView badgeImage,
      @NonNull LinearLayoutCompat footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.closeImage = closeImage;
    this.countText = countText;
    this.arrowImage = arrowImage;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.boldText = boldText;
    this.avatarImage = avatarImage;
    this.tabLayout = tabLayout;
    this.loadingBar = loadingBar;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.bottomBar = bottomBar;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.badgeImage = badgeImage;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, the view to install as the dialog's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_width and
   * layout_height set on the layout root are ignored until the view is added somewhere with its
   * own params.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still supplies matching LayoutParams even though the inflater never
   * attaches. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427517, parent, false);
    // Attaching by hand keeps root as the layout root; passing true to the inflater would return
    // parent instead, and bind would search from and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from the matching layout, for example one included in a
   * larger screen. findViewById searches from the root, so views may sit at any depth.
   */
  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Only the failure path reaches the code after this block; success returns from inside it.
    missingId: {
      id = 2131230809;
      // Example: if topLayout is found but titleText is not, id holds titleText's ID when the
      // block is left, and the message names that resource rather than any later missing view.
      LinearLayoutCompat topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131231005;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231220;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231452;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131231852;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231897;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131231898;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131231899;
      AppCompatImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131231989;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = 2131232872;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233014;
      AppCompatRadioButton firstRadio = rootView.findViewById(id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131233015;
      AppCompatRadioButton secondRadio = rootView.findViewById(id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131233017;
      AppCompatRadioButton thirdRadio = rootView.findViewById(id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131233018;
      AppCompatRadioButton fourthRadio = rootView.findViewById(id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = 2131233064;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131233065;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131233069;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The only lookup through a named R constant rather than a numeric ID; the result is stored
      // as loadingBar.
      id = R.id.progress_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131233348;
      LinearLayoutCompat middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2131233378;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131233612;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233805;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131233861;
      ConstraintLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131233862;
      ConstraintLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131233864;
      LinearLayoutCompat bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // Binding a tree whose stub was already inflated can fail here, since an inflated stub
      // leaves the hierarchy.
      id = 2131234153;
      ViewStub firstStub = rootView.findViewById(id);
      if (firstStub == null) {
        break missingId;
      }

      id = 2131234154;
      ViewStub secondStub = rootView.findViewById(id);
      if (secondStub == null) {
        break missingId;
      }

      id = 2131234170;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131234206;
      LinearLayoutCompat footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new DialogGiftBinding((ConstraintLayout) rootView, topLayout, titleText, iconImage,
          priceText, progressBar, closeImage, countText, arrowImage, banner, contentLayout,
          firstRadio, secondRadio, thirdRadio, fourthRadio, boldText, avatarImage, tabLayout,
          loadingBar, middleLayout, radioGroup, recyclerView, emptyText, leftLayout, rightLayout,
          bottomBar, firstStub, secondStub, badgeImage, footerLayout);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
