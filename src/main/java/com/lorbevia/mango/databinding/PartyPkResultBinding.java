/*
 * Binds a result layout with a ConstraintLayout root and fourteen required SVGAImageView children,
 * each kept in a public field. bind checks eleven numeric IDs in ascending order through one
 * labeled block, whose exit builds a NullPointerException from the failing ID. It then checks
 * three R.id constants that throw directly, and calls the private constructor only when all
 * fourteen are found. inflate inflates without attaching, adds the root to parent on request, and
 * delegates to bind.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import com.lorbevia.mango.R;
public final class PartyPkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are numbered, but the numbers do not follow ID order: svgaImageView10 and
   * svgaImageView11 are looked up second and third, before svgaImageView2.
   */
  @NonNull
  public final SVGAImageView svgaImageView1;

  @NonNull
  public final SVGAImageView svgaImageView10;

  @NonNull
  public final SVGAImageView svgaImageView11;

  @NonNull
  public final SVGAImageView svgaImageView2;

  @NonNull
  public final SVGAImageView svgaImageView3;

  @NonNull
  public final SVGAImageView svgaImageView4;

  @NonNull
  public final SVGAImageView svgaImageView5;

  @NonNull
  public final SVGAImageView svgaImageView6;

  @NonNull
  public final SVGAImageView svgaImageView7;

  @NonNull
  public final SVGAImageView svgaImageView8;

  @NonNull
  public final SVGAImageView svgaImageView9;

  @NonNull
  public final SVGAImageView blueResultSiv;

  @NonNull
  public final SVGAImageView redResultSiv;

  @NonNull
  public final SVGAImageView svgaView8;

  /**
   * Arguments arrive in bind's lookup order, which here matches the field declaration order, so
   * each field takes the parameter of the same name.
   */
  private PartyPkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaImageView1, @NonNull SVGAImageView svgaImageView10,
      @NonNull SVGAImageView svgaImageView11, @NonNull SVGAImageView svgaImageView2,
      @NonNull SVGAImageView svgaImageView3, @NonNull SVGAImageView svgaImageView4,
      @NonNull SVGAImageView svgaImageView5, @NonNull SVGAImageView svgaImageView6,
      @NonNull SVGAImageView svgaImageView7, @NonNull SVGAImageView svgaImageView8,
      @NonNull SVGAImageView svgaImageView9, @NonNull SVGAImageView blueResultSiv, @NonNull SVGAImageView redResultSiv, @NonNull SVGAImageView svgaView8) {
    this.rootView = rootView;
    this.svgaImageView1 = svgaImageView1;
    this.svgaImageView10 = svgaImageView10;
    this.svgaImageView11 = svgaImageView11;
    this.svgaImageView2 = svgaImageView2;
    this.svgaImageView3 = svgaImageView3;
    this.svgaImageView4 = svgaImageView4;
    this.svgaImageView5 = svgaImageView5;
    this.svgaImageView6 = svgaImageView6;
    this.svgaImageView7 = svgaImageView7;
    this.svgaImageView8 = svgaImageView8;
    this.svgaImageView9 = svgaImageView9;
    this.blueResultSiv = blueResultSiv;
    this.redResultSiv = redResultSiv;
    this.svgaView8 = svgaView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131428000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyPkResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same ID value as svgaImageViewLeft in PartyPkBoardBinding, just as 2131233368 and
      // 2131233479 below match that binding's svgaImageView and svgaImageViewRight.
      id = 2131231044;
      SVGAImageView svgaImageView1 = rootView.findViewById(id);
      if (svgaImageView1 == null) {
        break missingId;
      }

      id = 2131233362;
      SVGAImageView svgaImageView10 = rootView.findViewById(id);
      if (svgaImageView10 == null) {
        break missingId;
      }

      id = 2131233363;
      SVGAImageView svgaImageView11 = rootView.findViewById(id);
      if (svgaImageView11 == null) {
        break missingId;
      }

      id = 2131233364;
      SVGAImageView svgaImageView2 = rootView.findViewById(id);
      if (svgaImageView2 == null) {
        break missingId;
      }

      id = 2131233365;
      SVGAImageView svgaImageView3 = rootView.findViewById(id);
      if (svgaImageView3 == null) {
        break missingId;
      }

      id = 2131233366;
      SVGAImageView svgaImageView4 = rootView.findViewById(id);
      if (svgaImageView4 == null) {
        break missingId;
      }

      id = 2131233367;
      SVGAImageView svgaImageView5 = rootView.findViewById(id);
      if (svgaImageView5 == null) {
        break missingId;
      }

      // Example: if this lookup returns null after the seven above succeed, id is 2131233368 when
      // the block exits, and the exception text is that ID's resource name.
      id = 2131233368;
      SVGAImageView svgaImageView6 = rootView.findViewById(id);
      if (svgaImageView6 == null) {
        break missingId;
      }

      id = 2131233369;
      SVGAImageView svgaImageView7 = rootView.findViewById(id);
      if (svgaImageView7 == null) {
        break missingId;
      }

      id = 2131233370;
      SVGAImageView svgaImageView8 = rootView.findViewById(id);
      if (svgaImageView8 == null) {
        break missingId;
      }

      id = 2131233479;
      SVGAImageView svgaImageView9 = rootView.findViewById(id);
      if (svgaImageView9 == null) {
        break missingId;
      }

      // blue_result_siv, red_result_siv and svga_view8 are checked after all eleven numeric IDs.
      // Each throws with its own constant's resource name rather than through the shared exit.
      SVGAImageView blueResultSiv = rootView.findViewById(R.id.blue_result_siv);
      if (blueResultSiv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.blue_result_siv)));
      }
      SVGAImageView redResultSiv = rootView.findViewById(R.id.red_result_siv);
      if (redResultSiv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.red_result_siv)));
      }
      SVGAImageView svgaView8 = rootView.findViewById(R.id.svga_view8);
      if (svgaView8 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_view8)));
      }
      // Reached only when all fourteen lookups succeed; casting the root to ConstraintLayout is
      // the last step that can throw.
      return new PartyPkResultBinding((ConstraintLayout) rootView, svgaImageView1, svgaImageView10,
          svgaImageView11, svgaImageView2, svgaImageView3, svgaImageView4, svgaImageView5,
          svgaImageView6, svgaImageView7, svgaImageView8, svgaImageView9, blueResultSiv, redResultSiv, svgaView8);
    }
    // getResourceName turns the failing ID into its package:type/entry form, and itself throws
    // Resources.NotFoundException if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
