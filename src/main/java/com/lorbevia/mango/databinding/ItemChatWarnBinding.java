/*
 * Binds a chat warning item. bind looks up each child view inside an already inflated
 * ConstraintLayout root and builds an instance whose public fields give callers direct access to
 * four text views. If a child is missing, it stops with a NullPointerException naming that view.
 * Lookups run in a fixed order, so the reported ID is the earliest view that is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemChatWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView timeTv;

  /**
   * Receives every looked-up view, but keeps only the root and the four text views as fields. The
   * layout and icon arguments are accepted and not stored.
   */
  private ItemChatWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentText, @NonNull ConstraintLayout warnLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWarnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id. Breaking out of this labelled block therefore
    // leaves id set to the missing view, which the code after the block turns into a resource name
    // for the error.
    missingId: {
      id = 2131231210;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root itself serves as the warning layout, so this cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      ConstraintLayout warnLayout = (ConstraintLayout) rootView;

      id = 2131233912;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233916;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131234201;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // These two views use R.id constants and throw on their own instead of breaking out, so
      // their error message is built here rather than from id.
      AppCompatTextView contentTv = rootView.findViewById(R.id.content_tv);
      if (contentTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.content_tv)));
      }
      AppCompatTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.time_tv)));
      }
      return new ItemChatWarnBinding(warnLayout, contentText, warnLayout, contentLayout, titleText,
          iconView, contentTv, timeTv);
    }
    // Reached only through a break. getResourceName resolves id to its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
