/*
 * Binds the activity_family_preview layout to typed views. inflate creates the tree, and bind
 * resolves eleven views by integer ID in order, one of them a HexagonImageView. Any missing view
 * stops bind with a NullPointerException that names its resource. On success the constructor keeps
 * seven of the found views as public fields next to the ConstraintLayout root that getRoot
 * returns. Several field names differ from the local names bind used for the same views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.imageview.HexagonImageView;

public final class ActivityFamilyPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView footerView;

  /**
   * Parameters follow bind's lookup order, not the field names. The contentLayout field gets the
   * fifth view found, which bind calls topLayout. The imageView field gets the sixth view rather
   * than the fourth, which bind calls iconImageView. bind's own local contentLayout, the tenth
   * lookup, arrives here as contentLayout1.
   */
  private ActivityFamilyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HexagonImageView avatarView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView titleView1, @NonNull ConstraintLayout contentLayout1,
      @NonNull AppCompatTextView footerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.imageView = imageView1;
    this.textView = textView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout parameters come from it while the
    // optional attach happens explicitly below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is rewritten before each lookup, leaving this block early keeps the ID of the
    // first absent view. If only the footer is missing, all ten earlier views are found first and
    // id ends at the footer's ID.
    missingId: {
      id = 2131231626;
      // The cast requires the view under this ID to be a HexagonImageView or a subclass. A plain
      // image view there would throw ClassCastException rather than the missing-view exception.
      HexagonImageView avatarView = (HexagonImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231627;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231628;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131231629;
      AppCompatImageView iconImageView = (AppCompatImageView) rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = 2131231630;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131231631;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231632;
      AppCompatTextView textView = (AppCompatTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231633;
      AppCompatTextView subtitleView = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131231634;
      AppCompatTextView infoView = (AppCompatTextView) rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = 2131231635;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231637;
      AppCompatTextView footerView = (AppCompatTextView) rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      return new ActivityFamilyPreviewBinding((ConstraintLayout) rootView, avatarView, iconView,
          titleView, iconImageView, topLayout, imageView, textView, subtitleView, infoView,
          contentLayout, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
