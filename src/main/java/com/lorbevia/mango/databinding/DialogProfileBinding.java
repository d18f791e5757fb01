/*
 * Wraps an inflated dialog layout whose root is a ConstraintLayout and exposes its child views as
 * final fields, so callers do not need repeated findViewById calls. Callers get an instance
 * through inflate, which inflates R.layout.dialog_profile and passes the root to bind, or by
 * calling bind directly on an existing view tree. bind resolves each required child in a fixed
 * order: first by numeric ids inside a labeled block, then by R.id constants. It throws
 * NullPointerException naming the first id it cannot find, so a binding only exists when every
 * stored view is present. The instance holds no other state; it is only a set of references into
 * one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;
import com.lorbevia.mango.ui.widget.RConstraintLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import android.widget.LinearLayout;
public final class DialogProfileBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to ConstraintLayout there. It is private and
   * reached only through getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the first numeric id that bind looks up, so a layout lacking it fails before any
   * other lookup is attempted.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final HybridBackgroundLayout backgroundLayout;

  /**
   * One of five RecyclerView fields, together with recyclerView2, recyclerView3, giftRecycler and
   * listRecycler. bind only finds them and sets nothing on them, so any adapter or configuration
   * is the caller's job.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final HybridBackgroundLayout hybridBackgroundLayout2;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final HybridBackgroundLayout hybridBackgroundLayout3;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView11;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final FuturaBoldTextView boldTextView2;

  /**
   * One of two SVGAImageView fields; effectView is the other. They come from different ids: this
   * one from a numeric id and effectView from R.id.effect_view. bind only looks them up, so
   * loading or starting any animation is left to callers.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final FuturaBoldTextView boldTextView3;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final FuturaBoldTextView boldTextView4;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final FuturaBoldTextView boldTextView5;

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
  public final GradientTextView gradientTextView;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final AppCompatImageView imageView13;

  /**
   * Typed as plain View, so bind checks nothing about its class beyond View, and callers must cast
   * it before using any subtype method.
   */
  @NonNull
  public final View actionRow;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView cornerImage;

  /**
   * Filled from R.id.text_view4_0a36, not from an id spelled like this field, so look for that id
   * when editing the layout.
   */
  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView crownImage;

  @NonNull
  public final AppCompatImageView decorImage;

  @NonNull
  public final AppCompatImageView dismissImage;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final HybridBackgroundLayout frameBackgroundLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final GradientTextView gradientTitleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Filled from R.id.text_view8_0a3b, whose spelling does not follow this field's name.
   */
  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatTextView levelText;

  /**
   * Declared as the platform LinearLayout, unlike the LinearLayoutCompat fields. The element with
   * id linear_container must be a LinearLayout or a subclass of it, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView rankText;

  /**
   * Filled from R.id.image_view10, not from an id named after this field, so renaming either one
   * does not change the other.
   */
  @NonNull
  public final AppCompatImageView ribbonImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final HybridBackgroundLayout sideBackgroundLayout;

  @NonNull
  public final AppCompatImageView starImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each field is
   * assigned from the argument of the same name. The long positional list must stay in the same
   * order as the call in bind: many neighbouring parameters share a type, so swapping two of them
   * would still compile but bind views to the wrong fields.
   */
  private DialogProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imageView,
      @NonNull RConstraintLayout rConstraintLayout, @NonNull AppCompatTextView textView,
      @NonNull AppCompatImageView imageView2, @NonNull HybridBackgroundLayout backgroundLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imageView5, @NonNull LinearLayoutCompat linearLayout,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatImageView imageView6,
      @NonNull FuturaBoldTextView boldTextView, @NonNull AppCompatImageView imageView7,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView imageView8,
      @NonNull HybridBackgroundLayout hybridBackgroundLayout2,
      @NonNull AppCompatImageView imageView9,
      @NonNull HybridBackgroundLayout hybridBackgroundLayout3,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView11,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull RecyclerView recyclerView2,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull FuturaBoldTextView boldTextView2,
      @NonNull SVGAImageView svgaImageView, @NonNull FuturaBoldTextView boldTextView3,
      @NonNull RecyclerView recyclerView3, @NonNull AppCompatTextView textView3,
      @NonNull FuturaBoldTextView boldTextView4, @NonNull AppCompatTextView textView4,
      @NonNull FuturaBoldTextView boldTextView5, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
      @NonNull GradientTextView gradientTextView, @NonNull AppCompatImageView imageView12,
      @NonNull AppCompatImageView imageView13, @NonNull View actionRow, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView bottomImage, @NonNull LinearLayoutCompat buttonRow, @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView coinText, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView cornerImage, @NonNull AppCompatTextView countText, @NonNull AppCompatImageView crownImage, @NonNull AppCompatImageView decorImage, @NonNull AppCompatImageView dismissImage, @NonNull SVGAImageView effectView, @NonNull AppCompatTextView footerText, @NonNull HybridBackgroundLayout frameBackgroundLayout, @NonNull FrameLayout frameContainer, @NonNull RecyclerView giftRecycler, @NonNull GradientTextView gradientTitleText, @NonNull AppCompatTextView hintText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView infoText, @NonNull AppCompatImageView leftImage, @NonNull AppCompatTextView levelText, @NonNull LinearLayout linearContainer, @NonNull RecyclerView listRecycler, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView rankText, @NonNull AppCompatImageView ribbonImage, @NonNull AppCompatImageView rightImage, @NonNull HybridBackgroundLayout sideBackgroundLayout, @NonNull AppCompatImageView starImage, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView topImage) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.backgroundLayout = backgroundLayout;
    this.recyclerView = recyclerView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.frameLayout = frameLayout;
    this.imageView5 = imageView5;
    this.linearLayout = linearLayout;
    this.textView2 = textView2;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.avatarView = avatarView;
    this.imageView8 = imageView8;
    this.hybridBackgroundLayout2 = hybridBackgroundLayout2;
    this.imageView9 = imageView9;
    this.hybridBackgroundLayout3 = hybridBackgroundLayout3;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.linearLayout2 = linearLayout2;
    this.recyclerView2 = recyclerView2;
    this.linearLayout3 = linearLayout3;
    this.boldTextView2 = boldTextView2;
    this.svgaImageView = svgaImageView;
    this.boldTextView3 = boldTextView3;
    this.recyclerView3 = recyclerView3;
    this.textView3 = textView3;
    this.boldTextView4 = boldTextView4;
    this.textView4 = textView4;
    this.boldTextView5 = boldTextView5;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.gradientTextView = gradientTextView;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.actionRow = actionRow;
    this.badgeImage = badgeImage;
    this.bottomImage = bottomImage;
    this.buttonRow = buttonRow;
    this.closeImage = closeImage;
    this.coinText = coinText;
    this.contentLayout = contentLayout;
    this.cornerImage = cornerImage;
    this.countText = countText;
    this.crownImage = crownImage;
    this.decorImage = decorImage;
    this.dismissImage = dismissImage;
    this.effectView = effectView;
    this.footerText = footerText;
    this.frameBackgroundLayout = frameBackgroundLayout;
    this.frameContainer = frameContainer;
    this.giftRecycler = giftRecycler;
    this.gradientTitleText = gradientTitleText;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.leftImage = leftImage;
    this.levelText = levelText;
    this.linearContainer = linearContainer;
    this.listRecycler = listRecycler;
    this.nameText = nameText;
    this.noteText = noteText;
    this.rankText = rankText;
    this.ribbonImage = ribbonImage;
    this.rightImage = rightImage;
    this.sideBackgroundLayout = sideBackgroundLayout;
    this.starImage = starImage;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.topImage = topImage;
  }

  /**
   * Returns the view given to bind; on the inflate path this is the freshly inflated layout root.
   * The return type is narrowed from ViewBinding's View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the profile dialog layout and binds it in one step. A null parent is accepted only
   * when attachToParent is false, because the attach step calls parent.addView without checking.
   */
  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. It also makes inflate return the layout root itself rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the binding's root the new view instead of the
      // parent.
      parent.addView(root);
    }
    // If a required child is missing, bind throws here. By then the view may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and builds the binding. Lookups run top to bottom
   * and stop at the first null. findViewById is generic, so a view whose class does not match the
   * local variable's type fails with ClassCastException at that assignment instead of returning
   * null. rootView itself must be a ConstraintLayout, or the cast in the final constructor call
   * throws after all children were found.
   */
  @NonNull
  public static DialogProfileBinding bind(@NonNull View rootView) {
    // The body section of ids to look for
    int id;
    // When a numeric lookup fails, the code breaks out of this labeled block to the lines after
    // it, where id still holds the id just tried, so one shared throw can name it. For example, if
    // the first two lookups succeed and the third returns null, id keeps the third literal, every
    // later lookup is skipped, and the exception message is built from that id's resource name.
    missingId: {
      // Numeric ids are tried in ascending order, so when several of them are missing, the one
      // reported is the lowest. Any missing numeric id is reported before any missing R.id lookup
      // further down.
      id = 2131230804;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      // findViewById returns null when neither the root nor any descendant has this id; that null
      // is the only signal that a view is missing.
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131231190;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231314;
      RConstraintLayout rConstraintLayout = rootView.findViewById(id);
      if (rConstraintLayout == null) {
        break missingId;
      }

      id = 2131231656;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231727;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131231990;
      HybridBackgroundLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = 2131231998;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232036;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131232058;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131232065;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131232066;
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131232067;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131232536;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131232616;
      AppCompatImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131232932;
      FuturaBoldTextView boldTextView = rootView.findViewById(id);
      if (boldTextView == null) {
        break missingId;
      }

      id = 2131233080;
      AppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131233311;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131233313;
      AppCompatImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131233314;
      HybridBackgroundLayout hybridBackgroundLayout2 = rootView.findViewById(id);
      if (hybridBackgroundLayout2 == null) {
        break missingId;
      }

      id = 2131233315;
      AppCompatImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131233316;
      HybridBackgroundLayout hybridBackgroundLayout3 = rootView.findViewById(id);
      if (hybridBackgroundLayout3 == null) {
        break missingId;
      }

      id = 2131233317;
      AppCompatImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = 2131233318;
      AppCompatImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = 2131233320;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131233321;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131233322;
      LinearLayoutCompat linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131233327;
      FuturaBoldTextView boldTextView2 = rootView.findViewById(id);
      if (boldTextView2 == null) {
        break missingId;
      }

      id = 2131233328;
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = 2131233329;
      FuturaBoldTextView boldTextView3 = rootView.findViewById(id);
      if (boldTextView3 == null) {
        break missingId;
      }

      id = 2131233330;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131233332;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131233333;
      FuturaBoldTextView boldTextView4 = rootView.findViewById(id);
      if (boldTextView4 == null) {
        break missingId;
      }

      id = 2131233334;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131233335;
      FuturaBoldTextView boldTextView5 = rootView.findViewById(id);
      if (boldTextView5 == null) {
        break missingId;
      }

      id = 2131233336;
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131233337;
      AppCompatTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131233338;
      AppCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131233339;
      AppCompatTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131233340;
      AppCompatTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131233341;
      GradientTextView gradientTextView = rootView.findViewById(id);
      if (gradientTextView == null) {
        break missingId;
      }

      id = 2131233492;
      AppCompatImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      // Last numeric lookup. After it passes, id is no longer updated, so each remaining check
      // must build its own message.
      id = 2131234207;
      AppCompatImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      // From here on, lookups use R.id constants and throw right away instead of breaking out,
      // because they never update id. The message is built the same way through getResourceName,
      // which returns a package:type/entry string.
      View actionRow = rootView.findViewById(R.id.action_row);
      if (actionRow == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.action_row)));
      }
      AppCompatImageView badgeImage = rootView.findViewById(R.id.badge_image);
      if (badgeImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_image)));
      }
      AppCompatImageView bottomImage = rootView.findViewById(R.id.bottom_image);
      if (bottomImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bottom_image)));
      }
      LinearLayoutCompat buttonRow = rootView.findViewById(R.id.button_row);
      if (buttonRow == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.button_row)));
      }
      AppCompatImageView closeImage = rootView.findViewById(R.id.close_image);
      if (closeImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.close_image)));
      }
      AppCompatTextView coinText = rootView.findViewById(R.id.coin_text);
      if (coinText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.coin_text)));
      }
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.content_layout)));
      }
      AppCompatImageView cornerImage = rootView.findViewById(R.id.corner_image);
      if (cornerImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.corner_image)));
      }
      // The exception for this view names text_view4_0a36, not countText, so a stack trace points
      // at the layout id rather than the field.
      AppCompatTextView countText = rootView.findViewById(R.id.text_view4_0a36);
      if (countText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view4_0a36)));
      }
      AppCompatImageView crownImage = rootView.findViewById(R.id.crown_image);
      if (crownImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.crown_image)));
      }
      AppCompatImageView decorImage = rootView.findViewById(R.id.decor_image);
      if (decorImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.decor_image)));
      }
      AppCompatImageView dismissImage = rootView.findViewById(R.id.dismiss_image);
      if (dismissImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.dismiss_image)));
      }
      SVGAImageView effectView = rootView.findViewById(R.id.effect_view);
      if (effectView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.effect_view)));
      }
      AppCompatTextView footerText = rootView.findViewById(R.id.footer_text);
      if (footerText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_text)));
      }
      HybridBackgroundLayout frameBackgroundLayout = rootView.findViewById(R.id.frame_background_layout);
      if (frameBackgroundLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.frame_background_layout)));
      }
      FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
      if (frameContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.frame_container)));
      }
      RecyclerView giftRecycler = rootView.findViewById(R.id.gift_recycler);
      if (giftRecycler == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_recycler)));
      }
      GradientTextView gradientTitleText = rootView.findViewById(R.id.gradient_title_text);
      if (gradientTitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gradient_title_text)));
      }
      AppCompatTextView hintText = rootView.findViewById(R.id.hint_text);
      if (hintText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.hint_text)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      // As with countText, a failure here reports text_view8_0a3b rather than the field name
      // infoText.
      AppCompatTextView infoText = rootView.findViewById(R.id.text_view8_0a3b);
      if (infoText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view8_0a3b)));
      }
      AppCompatImageView leftImage = rootView.findViewById(R.id.left_image);
      if (leftImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.left_image)));
      }
      AppCompatTextView levelText = rootView.findViewById(R.id.level_text);
      if (levelText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.level_text)));
      }
      // This lookup is where a LinearLayoutCompat or any other non-LinearLayout element with this
      // id would fail, with a ClassCastException rather than the missing-view
      // NullPointerException.
      LinearLayout linearContainer = rootView.findViewById(R.id.linear_container);
      if (linearContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.linear_container)));
      }
      RecyclerView listRecycler = rootView.findViewById(R.id.list_recycler);
      if (listRecycler == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.list_recycler)));
      }
      AppCompatTextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text)));
      }
      AppCompatTextView noteText = rootView.findViewById(R.id.note_text);
      if (noteText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.note_text)));
      }
      AppCompatTextView rankText = rootView.findViewById(R.id.rank_text);
      if (rankText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_text)));
      }
      // A missing view here is reported as image_view10, the id name, not as ribbonImage.
      AppCompatImageView ribbonImage = rootView.findViewById(R.id.image_view10);
      if (ribbonImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view10)));
      }
      AppCompatImageView rightImage = rootView.findViewById(R.id.right_image);
      if (rightImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.right_image)));
      }
      HybridBackgroundLayout sideBackgroundLayout = rootView.findViewById(R.id.side_background_layout);
      if (sideBackgroundLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.side_background_layout)));
      }
      AppCompatImageView starImage = rootView.findViewById(R.id.star_image);
      if (starImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.star_image)));
      }
      AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      AppCompatTextView tagText = rootView.findViewById(R.id.tag_text);
      if (tagText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tag_text)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      AppCompatImageView topImage = rootView.findViewById(R.id.top_image);
      if (topImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.top_image)));
      }
      // Reached only when every lookup above returned non-null. The argument order mirrors the
      // constructor's parameter list, so adding or removing a view means editing the field, the
      // constructor parameter and assignment, this call and the lookup together.
      return new DialogProfileBinding((ConstraintLayout) rootView, constraintLayout, imageView,
          rConstraintLayout, textView, imageView2, backgroundLayout, recyclerView,
          imageView3, imageView4, frameLayout, imageView5, linearLayout, textView2, imageView6,
          boldTextView, imageView7, avatarView, imageView8, hybridBackgroundLayout2, imageView9,
          hybridBackgroundLayout3, imageView10, imageView11, linearLayout2, recyclerView2,
          linearLayout3, boldTextView2, svgaImageView, boldTextView3, recyclerView3, textView3,
          boldTextView4, textView4, boldTextView5, textView5, textView6, textView7, textView8,
          textView9, gradientTextView, imageView12, imageView13, actionRow, badgeImage, bottomImage, buttonRow, closeImage, coinText, contentLayout, cornerImage, countText, crownImage, decorImage, dismissImage, effectView, footerText, frameBackgroundLayout, frameContainer, giftRecycler, gradientTitleText, hintText, iconImage, infoText, leftImage, levelText, linearContainer, listRecycler, nameText, noteText, rankText, ribbonImage, rightImage, sideBackgroundLayout, starImage, subtitleText, tagText, titleText, topImage);
    }
    // Reached only through a break, so id is the numeric id whose lookup returned null.
    // getResourceName turns it into a readable name, and would itself throw
    // Resources.NotFoundException if the id were unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
