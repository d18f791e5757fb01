/*
 * Gives typed fields for the views of the pk_anchor_view layout. inflate builds the layout and
 * hands its root to bind. bind looks up each required id under that root, then either builds the
 * binding from all thirteen views or throws, naming the first id it could not find. The fields are
 * final and set once by the private constructor, so a binding always points at the same view
 * instances. Binding a new root means calling bind again.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.lorbevia.mango.ui.widget.anim.PkReceiveValueSurfaceView;
import com.lorbevia.mango.ui.widget.live.PkPunishView;
import com.lorbevia.mango.ui.widget.live.PkResultView;
public final class PkAnchorViewBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. The child views are exposed as public fields
   * instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView contributionRecycler;

  @NonNull
  public final AppCompatButton followButton;

  @NonNull
  public final PkReceiveValueSurfaceView giftReceiveValueView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatButton pkButton;

  @NonNull
  public final PkPunishView punishView;

  @NonNull
  public final AppCompatImageView rankBadge;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final PkResultView resultView;

  @NonNull
  public final AppCompatTextView scoreText;

  /**
   * Private, so bind is the only way to build a binding, and every field has passed its null check
   * first.
   */
  private PkAnchorViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull RecyclerView contributionRecycler, @NonNull AppCompatButton followButton, @NonNull PkReceiveValueSurfaceView giftReceiveValueView, @NonNull AppCompatTextView nameText, @NonNull AppCompatButton pkButton, @NonNull PkPunishView punishView, @NonNull AppCompatImageView rankBadge, @NonNull AppCompatImageView rankIcon, @NonNull AppCompatImageView resultIcon, @NonNull PkResultView resultView, @NonNull AppCompatTextView scoreText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contributionRecycler = contributionRecycler;
    this.followButton = followButton;
    this.giftReceiveValueView = giftReceiveValueView;
    this.nameText = nameText;
    this.pkButton = pkButton;
    this.punishView = punishView;
    this.rankBadge = rankBadge;
    this.rankIcon = rankIcon;
    this.resultIcon = resultIcon;
    this.resultView = resultView;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the XML root are not applied when it is
   * inflated.
   */
  @NonNull
  public static PkAnchorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAnchorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root rather than
    // the parent. bind can then cast it, and adding it to the parent happens only on the next
    // line.
    View root = inflater.inflate(R.layout.pk_anchor_view, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAnchorViewBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that after a break the error names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.background_view;
      // findViewById searches the root and all of its descendants, so the view may sit at any
      // depth in the layout.
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.contribution_recycler;
      RecyclerView contributionRecycler = rootView.findViewById(id);
      if (contributionRecycler == null) {
        break missingId;
      }

      id = R.id.follow_button;
      AppCompatButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.gift_receive_value_view;
      PkReceiveValueSurfaceView giftReceiveValueView = rootView.findViewById(id);
      if (giftReceiveValueView == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pk_button;
      AppCompatButton pkButton = rootView.findViewById(id);
      if (pkButton == null) {
        break missingId;
      }

      id = R.id.punish_view;
      PkPunishView punishView = rootView.findViewById(id);
      if (punishView == null) {
        break missingId;
      }

      id = R.id.rank_badge;
      AppCompatImageView rankBadge = rootView.findViewById(id);
      if (rankBadge == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      AppCompatImageView rankIcon = rootView.findViewById(id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.result_icon;
      AppCompatImageView resultIcon = rootView.findViewById(id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_view;
      PkResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.score_text;
      AppCompatTextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new PkAnchorViewBinding((ConstraintLayout) rootView, backgroundView, contributionRecycler, followButton, giftReceiveValueView, nameText, pkButton, punishView, rankBadge, rankIcon, resultIcon, resultView, scoreText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable name such as the one for background_view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
