/*
 * Binds the views of the dialog_wish_list_fan_2 layout to public final fields. These cover header
 * texts, a close image, an SVGA animation view, an avatar, detail and list sections, two recycler
 * views, a refresh layout and a footer. inflate produces the root view and hands it to bind. bind
 * resolves each id in a fixed order and constructs the instance only after every lookup succeeds.
 * A missing view ends binding with a NullPointerException naming its resource, so a partly filled
 * binding is never returned. Some looked-up views are checked and passed along but end up in no
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogWishListFan2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; typed as LinearLayoutCompat because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * SVGAImageView comes from the SVGA player library; like every field here it is final and set
   * once by the constructor.
   */
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayoutCompat detailLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final LinearLayoutCompat sectionLayout;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final RecyclerView itemListView;

  @NonNull
  public final AppCompatTextView chanceText;

  @NonNull
  public final AppCompatImageView lotteryImage;

  @NonNull
  public final FrameLayout rankInfoLayout;

  /**
   * Takes one argument per lookup in bind, in the same order. Adding a view therefore means adding
   * a parameter here, a field assignment, and an argument in the call at the end of bind. The
   * avatarLayout, head, tailLayout and futuraText arguments are accepted but not stored.
   */
  private DialogWishListFan2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout avatarLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView closeImage, @NonNull SVGAImageView svgaView,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView timeText,
      @NonNull LinearLayoutCompat detailLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull LinearLayoutCompat sectionLayout,
      @NonNull LinearLayoutCompat head, @NonNull LinearLayoutCompat listLayout,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listView,
      @NonNull LinearLayoutCompat tailLayout, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatImageView iconImage, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView hintText, @NonNull ConstraintLayout failLayout,
      @NonNull AppCompatTextView countText, @NonNull FuturaBoldTextView futuraText,
      @NonNull LinearLayoutCompat layoutFooter, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView tipText, @NonNull RecyclerView itemListView, @NonNull AppCompatTextView chanceText, @NonNull AppCompatImageView lotteryImage, @NonNull FrameLayout rankInfoLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeImage = closeImage;
    this.svgaView = svgaView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.detailLayout = detailLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.sectionLayout = sectionLayout;
    this.listLayout = listLayout;
    this.emptyText = emptyText;
    this.listView = listView;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.refreshLayout = refreshLayout;
    this.hintText = hintText;
    this.contentLayout = failLayout;
    this.countText = countText;
    // The field and parameter names differ here: footerLayout holds the view bound from
    // R.id.layoutFooter.
    this.footerLayout = layoutFooter;
    this.statusText = statusText;
    this.tipText = tipText;
    this.itemListView = itemListView;
    this.chanceText = chanceText;
    this.lotteryImage = lotteryImage;
    this.rankInfoLayout = rankInfoLayout;
  }

  /**
   * Returns the root as its concrete LinearLayoutCompat type, narrower than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListFan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.dialog_wish_list_fan_2, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListFan2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each break jumps past the return with id left on the lookup that failed. If listView is
    // absent, for instance, id is R.id.listView when the break runs, and the views found before it
    // are discarded.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // avatarLayout is required here even though the binding keeps no field for it. Removing it
      // from the layout makes bind throw. The same applies to head, tailLayout and futuraText.
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayoutCompat detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayoutCompat sectionLayout = rootView.findViewById(id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayoutCompat head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayoutCompat listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tailLayout;
      LinearLayoutCompat tailLayout = rootView.findViewById(id);
      if (tailLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.failLayout;
      ConstraintLayout failLayout = rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // FuturaBoldTextView is an app widget; only its presence is checked before it is passed to
      // the constructor.
      id = R.id.futuraText;
      FuturaBoldTextView futuraText = rootView.findViewById(id);
      if (futuraText == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayoutCompat layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tipText;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.itemListView;
      RecyclerView itemListView = rootView.findViewById(id);
      if (itemListView == null) {
        break missingId;
      }

      // The last three lookups use snake_case ids and throw directly instead of breaking out, so
      // id is not updated for them. Their messages use the same format as the one at the end of
      // the method.
      AppCompatTextView chanceText = rootView.findViewById(R.id.chance_text);
      if (chanceText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.chance_text)));
      }
      AppCompatImageView lotteryImage = rootView.findViewById(R.id.lottery_image);
      if (lotteryImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.lottery_image)));
      }
      FrameLayout rankInfoLayout = rootView.findViewById(R.id.rank_info_layout);
      if (rankInfoLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_info_layout)));
      }
      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // arguments share a type, so a swapped pair still compiles but binds the wrong view to a
      // field.
      return new DialogWishListFan2Binding((LinearLayoutCompat) rootView, contentLayout,
          avatarLayout, titleText, subtitleText, closeImage, svgaView, avatarView, nameText,
          priceText, timeText, detailLayout, labelText, valueText, sectionLayout, head, listLayout,
          emptyText, listView, tailLayout, footerText, iconImage, refreshLayout, hintText,
          failLayout, countText, futuraText, layoutFooter, statusText, tipText, itemListView, chanceText, lotteryImage, rankInfoLayout);
    }
    // Reached only through a break above, so id is the first lookup that returned null.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
