/*
 * Gives typed access to the children of an inflated layout whose root is a NestedScrollView, so
 * callers do not have to look up each child themselves. The static bind method looks up every
 * required child by id in a fixed order. If a child is missing, it throws a NullPointerException
 * naming that child's resource. Otherwise it casts the root and hands every view to the private
 * constructor, which stores them in final fields. getRoot returns that same root object, and
 * nothing in an instance changes after construction.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
/**
 * Every public field is final and is filled from a local that bind has already checked against
 * null. Code holding an instance can therefore use any field without its own null check.
 */
public final class FragmentLiveFinishAdminBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView. It is the object bind received, cast, and it is
   * reached only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView adminNumberText;

  @NonNull
  public final AppCompatTextView adminText;

  @NonNull
  public final AppCompatTextView anchorNumberText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView crownImage;

  @NonNull
  public final AppCompatImageView durationImage;

  @NonNull
  public final LinearLayoutCompat idLayout;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final LinearLayoutCompat numberLayout;

  @NonNull
  public final AppCompatImageView picImage;

  /**
   * Typed as plain View, so the layout may use any view class under this id without a cast failure
   * during bind.
   */
  @NonNull
  public final View shadowView;

  /**
   * This field and each field below it are found in bind through a named R.id constant. If one of
   * those views is absent, bind throws on the spot instead of breaking to the shared throw at the
   * end.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Private, so bind is the only way in this class to get an instance. Arguments are matched by
   * position, and many share a type such as AppCompatTextView or AppCompatImageView. Reordering
   * this list or the call in bind can therefore swap two views without any compile error.
   */
  private FragmentLiveFinishAdminBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView adminNumberText, @NonNull AppCompatTextView adminText,
      @NonNull AppCompatTextView anchorNumberText, @NonNull AppCompatImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat contributionLayout,
      @NonNull LinearLayoutCompat controlLayout, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView crownImage, @NonNull AppCompatImageView durationImage,
      @NonNull LinearLayoutCompat durationLayout, @NonNull LinearLayoutCompat idLayout,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nicknameText,
      @NonNull LinearLayoutCompat numberLayout, @NonNull FuturaBoldTextView okButton,
      @NonNull AppCompatImageView picImage, @NonNull View shadowView, @NonNull View dividerView, @NonNull AppCompatImageView fifthImage, @NonNull AppCompatTextView fifthText, @NonNull AppCompatImageView firstImage, @NonNull LinearLayoutCompat firstLayout, @NonNull AppCompatTextView firstText, @NonNull AppCompatImageView fourthImage, @NonNull AppCompatTextView fourthText, @NonNull AppCompatImageView secondImage, @NonNull LinearLayoutCompat secondLayout, @NonNull AppCompatTextView secondText, @NonNull AppCompatImageView thirdImage, @NonNull AppCompatTextView thirdText) {
    // Plain reference assignments with no checks here, because bind has already rejected every
    // null.
    this.rootView = rootView;
    this.adminNumberText = adminNumberText;
    this.adminText = adminText;
    this.anchorNumberText = anchorNumberText;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.crownImage = crownImage;
    this.durationImage = durationImage;
    this.idLayout = idLayout;
    this.idText = idText;
    this.nicknameText = nicknameText;
    this.numberLayout = numberLayout;
    this.picImage = picImage;
    this.shadowView = shadowView;
    this.dividerView = dividerView;
    this.fifthImage = fifthImage;
    this.fifthText = fifthText;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fourthImage = fourthImage;
    this.fourthText = fourthText;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.thirdText = thirdText;
  }

  /**
   * Returns the root passed to bind, as ViewBinding requires. The NestedScrollView return type
   * lets callers use scrolling methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the layout that is already inflated. Each findViewById call
   * searches rootView and its descendants. Lookups run in the written order, so when several views
   * are missing only the first one is reported. The cast of rootView to NestedScrollView happens
   * only in the final return. A root of another class therefore fails with ClassCastException, and
   * only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentLiveFinishAdminBinding bind(@NonNull View rootView) {
    // Each numeric-id step writes its id here before the lookup. When a break leaves the labelled
    // block, this variable still holds the id whose view came back null.
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Worked case: adminNumberText and adminText are found but anchorNumberText is not. The
      // break then happens with id equal to 2131230944, and getResourceName(2131230944) supplies
      // the name shown in the message.
      id = 2131230942;
      // The generic findViewById result is cast to the declared type on assignment. A view of
      // another class under this id therefore throws ClassCastException before the null check
      // runs.
      AppCompatTextView adminNumberText = rootView.findViewById(2131230942);
      if (adminNumberText == null) {
        break missingId;
      }

      id = 2131230943;
      AppCompatTextView adminText = rootView.findViewById(2131230943);
      if (adminText == null) {
        break missingId;
      }

      id = 2131230944;
      AppCompatTextView anchorNumberText = rootView.findViewById(2131230944);
      if (anchorNumberText == null) {
        break missingId;
      }

      id = 2131231267;
      AppCompatImageView closeImage = rootView.findViewById(2131231267);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131231314;
      ConstraintLayout contentLayout = rootView.findViewById(2131231314);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231325;
      LinearLayoutCompat contributionLayout = rootView.findViewById(2131231325);
      if (contributionLayout == null) {
        break missingId;
      }

      id = 2131231483;
      LinearLayoutCompat controlLayout = rootView.findViewById(2131231483);
      if (controlLayout == null) {
        break missingId;
      }

      id = 2131231577;
      AppCompatImageView coverImage = rootView.findViewById(2131231577);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131232094;
      AppCompatImageView crownImage = rootView.findViewById(2131232094);
      if (crownImage == null) {
        break missingId;
      }

      id = 2131232574;
      AppCompatImageView durationImage = rootView.findViewById(2131232574);
      if (durationImage == null) {
        break missingId;
      }

      id = 2131233457;
      LinearLayoutCompat durationLayout = rootView.findViewById(2131233457);
      if (durationLayout == null) {
        break missingId;
      }

      id = 2131233458;
      LinearLayoutCompat idLayout = rootView.findViewById(2131233458);
      if (idLayout == null) {
        break missingId;
      }

      id = 2131233459;
      AppCompatTextView idText = rootView.findViewById(2131233459);
      if (idText == null) {
        break missingId;
      }

      id = 2131233660;
      AppCompatTextView nicknameText = rootView.findViewById(2131233660);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131233969;
      LinearLayoutCompat numberLayout = rootView.findViewById(2131233969);
      if (numberLayout == null) {
        break missingId;
      }

      id = 2131233978;
      // Typed as the app's FuturaBoldTextView, so the view under this id must be that class or a
      // subclass of it.
      FuturaBoldTextView okButton = rootView.findViewById(2131233978);
      if (okButton == null) {
        break missingId;
      }

      id = 2131234061;
      AppCompatImageView picImage = rootView.findViewById(2131234061);
      if (picImage == null) {
        break missingId;
      }

      id = 2131234118;
      View shadowView = rootView.findViewById(2131234118);
      if (shadowView == null) {
        break missingId;
      }

      // From this point each missing view throws its own exception, whose message has the same
      // form as the shared one. These steps never write to id, so the block's final throw covers
      // only the numeric-id views above.
      View dividerView = rootView.findViewById(R.id.divider_view);
      if (dividerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.divider_view)));
      }
      AppCompatImageView fifthImage = rootView.findViewById(R.id.fifth_image);
      if (fifthImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_image)));
      }
      AppCompatTextView fifthText = rootView.findViewById(R.id.fifth_text);
      if (fifthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_text)));
      }
      AppCompatImageView firstImage = rootView.findViewById(R.id.first_image);
      if (firstImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_image)));
      }
      LinearLayoutCompat firstLayout = rootView.findViewById(R.id.first_layout);
      if (firstLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_layout)));
      }
      AppCompatTextView firstText = rootView.findViewById(R.id.first_text);
      if (firstText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_text)));
      }
      AppCompatImageView fourthImage = rootView.findViewById(R.id.fourth_image);
      if (fourthImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_image)));
      }
      AppCompatTextView fourthText = rootView.findViewById(R.id.fourth_text);
      if (fourthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_text)));
      }
      AppCompatImageView secondImage = rootView.findViewById(R.id.second_image);
      if (secondImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_image)));
      }
      LinearLayoutCompat secondLayout = rootView.findViewById(R.id.second_layout);
      if (secondLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_layout)));
      }
      AppCompatTextView secondText = rootView.findViewById(R.id.second_text);
      if (secondText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_text)));
      }
      AppCompatImageView thirdImage = rootView.findViewById(R.id.third_image);
      if (thirdImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_image)));
      }
      AppCompatTextView thirdText = rootView.findViewById(R.id.third_text);
      if (thirdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_text)));
      }
      // Reached only when every lookup above returned a view. The root cast is the last thing here
      // that can fail.
      return new FragmentLiveFinishAdminBinding((NestedScrollView) rootView, adminNumberText,
          adminText, anchorNumberText, closeImage, contentLayout, contributionLayout, controlLayout,
          coverImage, crownImage, durationImage, durationLayout, idLayout, idText, nicknameText,
          numberLayout, okButton, picImage, shadowView, dividerView, fifthImage, fifthText, firstImage, firstLayout, firstText, fourthImage, fourthText, secondImage, secondLayout, secondText, thirdImage, thirdText);
    }
    // getResourceName turns the saved id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
