/*
 * Binds a ConstraintLayout root to twenty named child views and exposes eleven of them as public
 * fields. bind looks each child up by id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException that names it. When all twenty are present it passes them,
 * with the cast root, to the private constructor. The constructor stores the root and the eleven
 * exposed views, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ViewstubGuardianBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding's views stay the
   * same after bind returns.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Holds the view found under R.id.benefitPager, not R.id.pager.
   */
  @NonNull
  public final RtlViewPager pager;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds the text view found under R.id.timeText, so the field name and the id differ.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Takes the cast root followed by every child that bind found, in lookup order; it is private,
   * so instances come only from bind.
   */
  private ViewstubGuardianBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView image, @NonNull RtlViewPager pager,
      @NonNull LinearLayoutCompat durationLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView arrowImage, @NonNull ConstraintLayout getLayout,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView countText, @NonNull ConstraintLayout benefitLayout,
      @NonNull AppCompatImageView totalImage, @NonNull ConstraintLayout totalPriceLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatImageView getImage,
      @NonNull ConstraintLayout toLayout, @NonNull LinearLayoutCompat titleLayout,
      @NonNull HorizontalScrollView scrollView,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.pager = pager;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.benefitLayout = benefitLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGuardianBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first absent child in
    // this order. For example, if container and avatar exist but image does not, the break at the
    // image check leaves id as R.id.image, and the later lookups never run.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.benefitPager;
      RtlViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayoutCompat durationLayout = rootView.findViewById(id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      AppCompatImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.getLayout;
      ConstraintLayout getLayout = rootView.findViewById(id);
      if (getLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.benefitLayout;
      ConstraintLayout benefitLayout = rootView.findViewById(id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.totalImage;
      AppCompatImageView totalImage = rootView.findViewById(id);
      if (totalImage == null) {
        break missingId;
      }

      id = R.id.totalPriceLayout;
      ConstraintLayout totalPriceLayout = rootView.findViewById(id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.getImage;
      AppCompatImageView getImage = rootView.findViewById(id);
      if (getImage == null) {
        break missingId;
      }

      id = R.id.toLayout;
      ConstraintLayout toLayout = rootView.findViewById(id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayoutCompat titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewstubGuardianBenefitBinding((ConstraintLayout) rootView, container, avatar,
          image, pager, durationLayout, headerLayout, arrowImage, getLayout, nameText, priceText,
          countText, benefitLayout, totalImage, totalPriceLayout, footerLayout, getImage, toLayout,
          titleLayout, scrollView, descriptionText);
    }
    // This line runs only after a break, and every break follows an assignment to id, so id always
    // holds the failed lookup; getResourceName expands it to the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
