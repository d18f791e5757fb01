/*
 * Binds a member rank row from an already inflated ConstraintLayout, resolving an icon, a gradient
 * name text and two plain text views into public fields. bind checks them in the order
 * rankIconView, nameText, levelText, valueText. It throws a NullPointerException naming the first
 * one that is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemFansClubMemberRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rankIconView;

  @NonNull
  public final GradientTextView nameText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView valueText;

  private ItemFansClubMemberRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rankIconView, @NonNull GradientTextView nameText,
      @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.rankIconView = rankIconView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansClubMemberRankBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, breaking out leaves it on the missing view. For
    // example, a missing levelText means rankIconView and nameText were found, and the error names
    // levelText.
    missingId: {
      id = 2131230914;
      AppCompatImageView rankIconView = rootView.findViewById(id);
      if (rankIconView == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232936;
      AppCompatTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131233744;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast runs only after all four children exist, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ItemFansClubMemberRankBinding((ConstraintLayout) rootView, rankIconView, nameText,
          levelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
