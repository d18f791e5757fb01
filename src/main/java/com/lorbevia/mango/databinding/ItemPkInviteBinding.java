/*
 * Binds a PK invite item whose root is a RelativeLayout and exposes inviteText as its one public
 * view. bind still requires eleven descendants, from inviteIconView through operateTipsText, and
 * stops at the first absent one with a NullPointerException naming its resource. Only when all are
 * present does it cast the root and call the private constructor, which keeps the root and
 * inviteText.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemPkInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView inviteText;

  /**
   * Parameters follow the order of the lookups in bind, so adding or reordering a required view
   * means changing both places together.
   */
  private ItemPkInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat leftLayout,
      @NonNull LinearLayoutCompat rightLayout,
      @NonNull LinearLayoutCompat acceptInviteLayout, @NonNull AppCompatTextView adminAgreeText,
      @NonNull AppCompatTextView acceptContentText,
      @NonNull AppCompatTextView inviteText, @NonNull AppCompatTextView countdownText,
      @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView matchingText,
      @NonNull AppCompatTextView operateTipsText) {
    this.rootView = rootView;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The resource ID is inviteIconView while the local is iconView, and an error message uses
      // the resource name.
      id = R.id.inviteIconView;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayoutCompat leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayoutCompat rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.acceptInviteLayout;
      LinearLayoutCompat acceptInviteLayout = rootView.findViewById(id);
      if (acceptInviteLayout == null) {
        break missingId;
      }

      id = R.id.adminAgreeText;
      AppCompatTextView adminAgreeText = rootView.findViewById(id);
      if (adminAgreeText == null) {
        break missingId;
      }

      id = R.id.acceptContentText;
      AppCompatTextView acceptContentText = rootView.findViewById(id);
      if (acceptContentText == null) {
        break missingId;
      }

      // inviteText is the seventh check, so a missing view among the first six is reported before
      // inviteText is ever searched.
      id = R.id.inviteText;
      AppCompatTextView inviteText = rootView.findViewById(id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      AppCompatTextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.matchingText;
      AppCompatTextView matchingText = rootView.findViewById(id);
      if (matchingText == null) {
        break missingId;
      }

      id = R.id.operateTipsText;
      AppCompatTextView operateTipsText = rootView.findViewById(id);
      if (operateTipsText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all eleven lookups, so a wrong root type shows up
      // only when every child exists.
      return new ItemPkInviteBinding((RelativeLayout) rootView, iconView, leftLayout,
          rightLayout, acceptInviteLayout, adminAgreeText, acceptContentText, inviteText,
          countdownText, timeText, matchingText, operateTipsText);
    }
    // For example, if countdownText is missing, id still holds R.id.countdownText from the
    // assignment made before its lookup, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
