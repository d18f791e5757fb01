/*
 * Binds a board layout whose ConstraintLayout root holds 32 required child views, and exposes 25
 * of them as public final fields for callers to fill in. inflate builds the tree and passes its
 * root to bind. bind looks each child up in a fixed order and calls the private constructor only
 * when every lookup has succeeded. The first 22 lookups use numeric IDs and share one failure path
 * at the end of bind. The last 10 use R.id constants and each throws on its own. Either way the
 * exception names the first view not found.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.PartyPkProgressBar;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
import android.widget.FrameLayout;
import com.lorbevia.mango.ui.widget.svgaview.CPSvgaView;
/**
 * Instances come only from bind, since the constructor is private; every field refers to a view
 * found under the root passed to bind.
 */
public final class PartyPkBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields from here through layoutThree come from bind's numeric-ID phase. They follow the same
   * order as its lookups, apart from views that are looked up but not kept.
   */
  @NonNull
  public final FuturaBoldTextView pkScoreLeft;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final AppCompatTextView textViewLeft;

  @NonNull
  public final AppCompatImageView pkImageLeft;

  @NonNull
  public final FuturaBoldTextView boldTextOne;

  @NonNull
  public final PartyPkProgressBar progressBar;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final FuturaBoldTextView pkScoreRight;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final SVGAImageView svgaImageViewRight;

  @NonNull
  public final AppCompatTextView textViewRight;

  @NonNull
  public final AppCompatImageView pkImageRight;

  @NonNull
  public final LinearLayoutCompat layoutOne;

  @NonNull
  public final LinearLayoutCompat layoutTwo;

  @NonNull
  public final LinearLayoutCompat layoutThree;

  /**
   * This field and the nine after it are filled from the R.id lookups at the end of bind rather
   * than from numeric IDs.
   */
  @NonNull
  public final FuturaBoldTextView boldTextThree;

  @NonNull
  public final FuturaBoldTextView boldTextTwo;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final FrameLayout layoutFive;

  @NonNull
  public final FrameLayout layoutFour;

  @NonNull
  public final SVGAImageView pkResultSvgaView;

  @NonNull
  public final CPSvgaView svgaView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Receives all 32 looked-up views in bind's lookup order but stores only those with a matching
   * field. pkPunishImageOne, pkPunishImageTwo, svgaImageViewLeft, leftLayout, centerLayout,
   * scoreLayout and rightLayout are not kept, so their lookups in bind act only as presence and
   * type checks.
   */
  private PartyPkBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pkPunishImageOne, @NonNull AppCompatImageView pkPunishImageTwo,
      @NonNull FuturaBoldTextView pkScoreLeft, @NonNull LinearLayoutCompat leftContainer,
      @NonNull SVGAImageView svgaImageViewLeft, @NonNull AppCompatTextView textViewLeft,
      @NonNull AppCompatImageView pkImageLeft, @NonNull ConstraintLayout leftLayout,
      @NonNull FuturaBoldTextView boldTextOne, @NonNull ConstraintLayout centerLayout,
      @NonNull PartyPkProgressBar progressBar, @NonNull ConstraintLayout scoreLayout,
      @NonNull SVGAImageView svgaImageView, @NonNull LinearLayoutCompat rightLayout,
      @NonNull FuturaBoldTextView pkScoreRight, @NonNull LinearLayoutCompat rightContainer,
      @NonNull SVGAImageView svgaImageViewRight, @NonNull AppCompatTextView textViewRight,
      @NonNull AppCompatImageView pkImageRight, @NonNull LinearLayoutCompat layoutOne,
      @NonNull LinearLayoutCompat layoutTwo, @NonNull LinearLayoutCompat layoutThree, @NonNull FuturaBoldTextView boldTextThree, @NonNull FuturaBoldTextView boldTextTwo, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2, @NonNull FrameLayout layoutFive, @NonNull FrameLayout layoutFour, @NonNull SVGAImageView pkResultSvgaView, @NonNull CPSvgaView svgaView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.pkScoreLeft = pkScoreLeft;
    this.leftContainer = leftContainer;
    this.textViewLeft = textViewLeft;
    this.pkImageLeft = pkImageLeft;
    this.boldTextOne = boldTextOne;
    this.progressBar = progressBar;
    this.svgaImageView = svgaImageView;
    this.pkScoreRight = pkScoreRight;
    this.rightContainer = rightContainer;
    this.svgaImageViewRight = svgaImageViewRight;
    this.textViewRight = textViewRight;
    this.pkImageRight = pkImageRight;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.boldTextThree = boldTextThree;
    this.boldTextTwo = boldTextTwo;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layoutFive = layoutFive;
    this.layoutFour = layoutFour;
    this.pkResultSvgaView = pkResultSvgaView;
    this.svgaView = svgaView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the board layout and binds its root; the returned binding's getRoot is the view that
   * was inflated.
   */
  @NonNull
  public static PartyPkBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs. The view is then added by hand when attachToParent is true, and that requires a
    // non-null parent.
    View root = inflater.inflate(2131427998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all 32 IDs. The root itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException. Lookups run in
   * order, so only the first missing view is ever reported.
   */
  @NonNull
  public static PartyPkBoardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in this labeled block first stores its ID in id and breaks out on null, so the
    // code after the block always sees the ID that failed.
    missingId: {
      id = 2131231009;
      AppCompatImageView pkPunishImageOne = rootView.findViewById(id);
      if (pkPunishImageOne == null) {
        break missingId;
      }

      id = 2131231016;
      AppCompatImageView pkPunishImageTwo = rootView.findViewById(id);
      if (pkPunishImageTwo == null) {
        break missingId;
      }

      // findViewById is generic, so assigning the result to a FuturaBoldTextView casts it. A view
      // of another type under this ID throws ClassCastException here rather than a
      // NullPointerException.
      id = 2131231041;
      FuturaBoldTextView pkScoreLeft = rootView.findViewById(id);
      if (pkScoreLeft == null) {
        break missingId;
      }

      id = 2131231042;
      LinearLayoutCompat leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      // This ID value also appears in PartyPkResultBinding as svgaImageView1, as do 2131233368
      // (svgaImageView6) and 2131233479 (svgaImageView9) below. IDs are shared across the app's
      // layouts, so one ID can name views in several layouts.
      id = 2131231044;
      SVGAImageView svgaImageViewLeft = rootView.findViewById(id);
      if (svgaImageViewLeft == null) {
        break missingId;
      }

      id = 2131231045;
      AppCompatTextView textViewLeft = rootView.findViewById(id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = 2131231046;
      AppCompatImageView pkImageLeft = rootView.findViewById(id);
      if (pkImageLeft == null) {
        break missingId;
      }

      id = 2131231047;
      ConstraintLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      // Example: if the tree lacks this view, the eight lookups above have passed and id is
      // 2131231338. The break skips everything below, and the exception after the block carries
      // that ID's resource name.
      id = 2131231338;
      FuturaBoldTextView boldTextOne = rootView.findViewById(id);
      if (boldTextOne == null) {
        break missingId;
      }

      id = 2131231991;
      ConstraintLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = 2131233191;
      PartyPkProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131233344;
      ConstraintLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      // If this ID occurs more than once under the root, findViewById's depth-first search returns
      // the first match.
      id = 2131233368;
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = 2131233475;
      LinearLayoutCompat rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131233476;
      FuturaBoldTextView pkScoreRight = rootView.findViewById(id);
      if (pkScoreRight == null) {
        break missingId;
      }

      id = 2131233477;
      LinearLayoutCompat rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = 2131233479;
      SVGAImageView svgaImageViewRight = rootView.findViewById(id);
      if (svgaImageViewRight == null) {
        break missingId;
      }

      id = 2131233480;
      AppCompatTextView textViewRight = rootView.findViewById(id);
      if (textViewRight == null) {
        break missingId;
      }

      id = 2131233481;
      AppCompatImageView pkImageRight = rootView.findViewById(id);
      if (pkImageRight == null) {
        break missingId;
      }

      id = 2131233750;
      LinearLayoutCompat layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131233956;
      LinearLayoutCompat layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      // Last numeric lookup; past this point id is no longer updated, so a failure below cannot
      // use the shared exit.
      id = 2131234195;
      LinearLayoutCompat layoutThree = rootView.findViewById(id);
      if (layoutThree == null) {
        break missingId;
      }

      // From here each lookup uses an R.id constant and throws at once with that constant's
      // resource name instead of breaking out; the message format is the same.
      FuturaBoldTextView boldTextThree = rootView.findViewById(R.id.bold_text_three);
      if (boldTextThree == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bold_text_three)));
      }
      FuturaBoldTextView boldTextTwo = rootView.findViewById(R.id.bold_text_two);
      if (boldTextTwo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bold_text_two)));
      }
      AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view)));
      }
      AppCompatImageView imageView2 = rootView.findViewById(R.id.image_view2);
      if (imageView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view2)));
      }
      FrameLayout layoutFive = rootView.findViewById(R.id.layout_five);
      if (layoutFive == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_five)));
      }
      FrameLayout layoutFour = rootView.findViewById(R.id.layout_four);
      if (layoutFour == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_four)));
      }
      SVGAImageView pkResultSvgaView = rootView.findViewById(R.id.pk_result_svga_view);
      if (pkResultSvgaView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.pk_result_svga_view)));
      }
      // Declared as CPSvgaView, unlike the SVGAImageView lookups, so the view under R.id.svga_view
      // must be that class or a subclass.
      CPSvgaView svgaView = rootView.findViewById(R.id.svga_view);
      if (svgaView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_view)));
      }
      AppCompatTextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view)));
      }
      AppCompatTextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view2)));
      }
      // Reached only after all 32 lookups returned non-null; the root cast here is the last check
      // that can fail.
      return new PartyPkBoardBinding((ConstraintLayout) rootView, pkPunishImageOne,
          pkPunishImageTwo, pkScoreLeft, leftContainer, svgaImageViewLeft, textViewLeft,
          pkImageLeft, leftLayout, boldTextOne, centerLayout, progressBar, scoreLayout,
          svgaImageView, rightLayout, pkScoreRight, rightContainer, svgaImageViewRight,
          textViewRight, pkImageRight, layoutOne, layoutTwo, layoutThree, boldTextThree, boldTextTwo, imageView, imageView2, layoutFive, layoutFour, pkResultSvgaView, svgaView, textView, textView2);
    }
    // getResourceName gives the ID's full name as package:type/entry, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
