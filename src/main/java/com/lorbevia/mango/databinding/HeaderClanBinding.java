/*
 * Binds a layout rooted in a ConstraintLayout, exposing its text views, image views, list views
 * and nested layouts as public final fields. Callers either inflate a new tree or pass an existing
 * one to bind; the one-argument inflate delegates to the three-argument form with no parent and no
 * attachment. bind resolves the required children in a fixed order and builds the binding only
 * when all of them are present. The first absent child ends the search with a NullPointerException
 * carrying its resource name. The root is cast to ConstraintLayout only at construction, after
 * every lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.imageview.HexagonImageView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
public final class HeaderClanBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final ConstraintLayout memberLayout;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final FuturaBoldTextView nameText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final FuturaBoldTextView leaderText;

  @NonNull
  public final FuturaBoldTextView statusText;

  @NonNull
  public final FuturaBoldTextView valueText;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private and reached only from bind after every lookup has returned a non-null view, so each
   * field is assigned once and never holds null.
   */
  private HeaderClanBinding(@NonNull ConstraintLayout rootView, @NonNull HexagonImageView avatarView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView arrowIcon, @NonNull ConstraintLayout summaryLayout,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView levelText,
      @NonNull ConstraintLayout memberLayout, @NonNull RecyclerView memberList,
      @NonNull FuturaBoldTextView rankLabel, @NonNull FuturaBoldTextView nameText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView rankText,
      @NonNull ConstraintLayout noticeLayout, @NonNull AppCompatTextView noticeText,
      @NonNull FuturaBoldTextView tagLabel, @NonNull RecyclerView tagList,
      @NonNull LinearLayoutCompat tagContainer, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView descText, @NonNull FuturaBoldTextView leaderText,
      @NonNull FuturaBoldTextView statusText, @NonNull FuturaBoldTextView valueText, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryLayout = summaryLayout;
    this.badgeIcon = badgeIcon;
    this.levelText = levelText;
    this.memberLayout = memberLayout;
    this.memberList = memberList;
    this.nameText = nameText;
    this.countText = countText;
    this.rankText = rankText;
    this.noticeLayout = noticeLayout;
    this.noticeText = noticeText;
    this.tagList = tagList;
    this.descText = descText;
    this.leaderText = leaderText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderClanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is neither attached nor given layout
    // params from a parent, so layout attributes on the root element are not applied until the
    // caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent. Attaching is done
    // below only on request, and then parent must not be null or addView throws.
    View root = inflater.inflate(2131427697, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderClanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before every lookup, so a break leaves it pointing at the missing view. The lookup
    // order therefore decides which view is reported when several are absent.
    missingId: {
      id = 2131231586;
      // Each cast assumes the id names a view of the stated widget class. A mismatch throws
      // ClassCastException instead of the missing-view error.
      HexagonImageView avatarView = (HexagonImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231588;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231599;
      AppCompatTextView subtitleText = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231601;
      AppCompatImageView arrowIcon = (AppCompatImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131231602;
      ConstraintLayout summaryLayout = (ConstraintLayout) rootView.findViewById(id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131231603;
      AppCompatImageView badgeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131231604;
      AppCompatTextView levelText = (AppCompatTextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131231607;
      ConstraintLayout memberLayout = (ConstraintLayout) rootView.findViewById(id);
      if (memberLayout == null) {
        break missingId;
      }

      id = 2131231614;
      RecyclerView memberList = (RecyclerView) rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = 2131231615;
      FuturaBoldTextView rankLabel = (FuturaBoldTextView) rootView.findViewById(id);
      if (rankLabel == null) {
        break missingId;
      }

      id = 2131231616;
      FuturaBoldTextView nameText = (FuturaBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231617;
      AppCompatTextView countText = (AppCompatTextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131231636;
      AppCompatTextView rankText = (AppCompatTextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = 2131231640;
      ConstraintLayout noticeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = 2131231641;
      AppCompatTextView noticeText = (AppCompatTextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = 2131231642;
      FuturaBoldTextView tagLabel = (FuturaBoldTextView) rootView.findViewById(id);
      if (tagLabel == null) {
        break missingId;
      }

      id = 2131231643;
      RecyclerView tagList = (RecyclerView) rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = 2131231644;
      LinearLayoutCompat tagContainer = (LinearLayoutCompat) rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = 2131231645;
      AppCompatTextView labelText = (AppCompatTextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131231646;
      AppCompatTextView descText = (AppCompatTextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131231647;
      FuturaBoldTextView leaderText = (FuturaBoldTextView) rootView.findViewById(id);
      if (leaderText == null) {
        break missingId;
      }

      id = 2131231648;
      FuturaBoldTextView statusText = (FuturaBoldTextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131231649;
      FuturaBoldTextView valueText = (FuturaBoldTextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // This last lookup uses R.id.text_view and throws on its own instead of breaking out, but it
      // produces the same message format. The result type is inferred from the variable, so a view
      // of the wrong class still fails with ClassCastException on assignment.
      AppCompatTextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view)));
      }
      // The root cast happens only after every child was found, so a missing view is reported
      // ahead of a root that is not a ConstraintLayout.
      return new HeaderClanBinding((ConstraintLayout) rootView, avatarView, titleText, subtitleText,
          arrowIcon, summaryLayout, badgeIcon, levelText, memberLayout, memberList, rankLabel,
          nameText, countText, rankText, noticeLayout, noticeText, tagLabel, tagList, tagContainer,
          labelText, descText, leaderText, statusText, valueText, textView);
    }
    // Reached only by a break above. getResourceName converts the stored id to its name and throws
    // Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
