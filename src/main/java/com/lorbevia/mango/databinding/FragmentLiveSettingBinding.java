package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.GuideSvgaImageView;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.youth.banner.Banner;

/**
 * Holds handles for the setting layout. bind makes 41 lookups, and the constructor receives 43
 * views because the root is passed both as rootView and as constraintLayout. Of those, 36 are kept
 * as public fields, plus the root.
 */
public final class FragmentLiveSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView headText;

  @NonNull
  public final ConstraintLayout settingMainLayout;

  @NonNull
  public final AppCompatImageView bottomBackImage;

  @NonNull
  public final AppCompatImageButton anchorButton;

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final AppCompatImageButton labelButton;

  @NonNull
  public final AppCompatImageView picImage;

  @NonNull
  public final GuideSvgaImageView labelSvgaImage;

  @NonNull
  public final Banner headBanner;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ConstraintLayout securityLayout;

  @NonNull
  public final AppCompatImageView securityImage;

  @NonNull
  public final GuideSvgaImageView securitySvgaImage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RtlViewPager rtlViewPager;

  @NonNull
  public final LinearLayoutCompat settingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  @NonNull
  public final AppCompatRadioButton securityRadioButton;

  @NonNull
  public final AppCompatRadioButton fansRadioButton;

  @NonNull
  public final AppCompatImageView rianbowImage;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatRadioButton privateTagRadioButton;

  @NonNull
  public final RecyclerView tagPrivateRecyclerView;

  @NonNull
  public final AppCompatRadioButton usualTagRadioButton;

  @NonNull
  public final RecyclerView tagUsualRecyclerView;

  @NonNull
  public final LinearLayoutCompat tagTitleLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatRadioButton typeRadioButton;

  /**
   * Holds the stub as it was at bind time. Once inflated, a ViewStub removes itself from its
   * parent, so this field then refers to a view outside the layout.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final AppCompatTextView necklaceText;

  /**
   * The argument order must match the call in bind exactly. Many neighbouring parameters share a
   * type (ConstraintLayout, RecyclerView, radio buttons, text views), so a swap would still
   * compile and wire the wrong view to a field.
   */
  private FragmentLiveSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView headText,
      @NonNull ConstraintLayout settingMainLayout, @NonNull AppCompatImageView bottomBackImage,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageButton anchorButton,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView coinImage,
      @NonNull LinearLayoutCompat bottomLinearLayout, @NonNull AppCompatImageButton labelButton,
      @NonNull AppCompatImageView picImage, @NonNull GuideSvgaImageView labelSvgaImage,
      @NonNull Banner headBanner, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ConstraintLayout securityLayout,
      @NonNull AppCompatImageView securityImage, @NonNull GuideSvgaImageView securitySvgaImage,
      @NonNull SlidingTabLayout tabLayout, @NonNull RtlViewPager rtlViewPager,
      @NonNull LinearLayoutCompat settingLayout, @NonNull RecyclerView recyclerView,
      @NonNull VerifyCodeView verifyCodeView, @NonNull AppCompatRadioButton securityRadioButton,
      @NonNull AppCompatRadioButton fansRadioButton, @NonNull AppCompatImageView rianbowImage,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView tagImage,
      @NonNull ConstraintLayout tagLayout, @NonNull AppCompatTextView tagText,
      @NonNull AppCompatTextView locationText, @NonNull AppCompatRadioButton privateTagRadioButton,
      @NonNull RecyclerView tagPrivateRecyclerView,
      @NonNull AppCompatRadioButton usualTagRadioButton,
      @NonNull RecyclerView tagUsualRecyclerView, @NonNull LinearLayoutCompat tagTitleLayout,
      @NonNull AppCompatEditText editText, @NonNull AppCompatRadioButton typeRadioButton,
      @NonNull ViewStub viewStub, @NonNull HorizontalScrollView fansHorizontalView,
      @NonNull RadioGroup typeRadioGroup, @NonNull AppCompatTextView necklaceText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.headText = headText;
    this.settingMainLayout = settingMainLayout;
    this.bottomBackImage = bottomBackImage;
    this.anchorButton = anchorButton;
    this.coinImage = coinImage;
    this.labelButton = labelButton;
    this.picImage = picImage;
    this.labelSvgaImage = labelSvgaImage;
    this.headBanner = headBanner;
    this.contentLayout = contentLayout;
    this.securityLayout = securityLayout;
    this.securityImage = securityImage;
    this.securitySvgaImage = securitySvgaImage;
    this.tabLayout = tabLayout;
    this.rtlViewPager = rtlViewPager;
    this.settingLayout = settingLayout;
    this.recyclerView = recyclerView;
    this.verifyCodeView = verifyCodeView;
    this.securityRadioButton = securityRadioButton;
    this.fansRadioButton = fansRadioButton;
    this.rianbowImage = rianbowImage;
    this.checkBox = checkBox;
    this.tagImage = tagImage;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.locationText = locationText;
    this.privateTagRadioButton = privateTagRadioButton;
    this.tagPrivateRecyclerView = tagPrivateRecyclerView;
    this.usualTagRadioButton = usualTagRadioButton;
    this.tagUsualRecyclerView = tagUsualRecyclerView;
    this.tagTitleLayout = tagTitleLayout;
    this.editText = editText;
    this.typeRadioButton = typeRadioButton;
    this.viewStub = viewStub;
    this.necklaceText = necklaceText;
  }

  /**
   * This is the view bind received, the same object bind also passes as constraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the same stop-at-first-missing lookup as the other bindings, over 41 ids, and only the
   * earliest missing one is reported.
   */
  @NonNull
  public static FragmentLiveSettingBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Each lookup sets id first. A new view therefore needs both lines in this pattern, and its
      // place in the sequence decides which view gets reported when several are missing.
      id = 2131230887;
      AppCompatTextView cancelText = rootView.findViewById(2131230887);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131230892;
      AppCompatTextView headText = rootView.findViewById(2131230892);
      if (headText == null) {
        break missingId;
      }

      id = 2131230893;
      ConstraintLayout settingMainLayout = rootView.findViewById(2131230893);
      if (settingMainLayout == null) {
        break missingId;
      }

      id = 2131230933;
      AppCompatImageView bottomBackImage = rootView.findViewById(2131230933);
      if (bottomBackImage == null) {
        break missingId;
      }

      id = 2131230949;
      RelativeLayout relativeLayout = rootView.findViewById(2131230949);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131230977;
      AppCompatImageButton anchorButton = rootView.findViewById(2131230977);
      if (anchorButton == null) {
        break missingId;
      }

      id = 2131231088;
      FrameLayout frameLayout = rootView.findViewById(2131231088);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231367;
      AppCompatImageView coinImage = rootView.findViewById(2131231367);
      if (coinImage == null) {
        break missingId;
      }

      id = 2131231368;
      LinearLayoutCompat bottomLinearLayout = rootView.findViewById(2131231368);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = 2131231705;
      AppCompatImageButton labelButton = rootView.findViewById(2131231705);
      if (labelButton == null) {
        break missingId;
      }

      id = 2131232033;
      AppCompatImageView picImage = rootView.findViewById(2131232033);
      if (picImage == null) {
        break missingId;
      }

      id = 2131232608;
      GuideSvgaImageView labelSvgaImage = rootView.findViewById(2131232608);
      if (labelSvgaImage == null) {
        break missingId;
      }

      id = 2131232660;
      Banner headBanner = rootView.findViewById(2131232660);
      if (headBanner == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, and is not searched for. A root of
      // another type throws ClassCastException only after the first 13 views were found; a missing
      // view among those 13 is reported first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131232662;
      LinearLayoutCompat contentLayout = rootView.findViewById(2131232662);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131232674;
      ConstraintLayout securityLayout = rootView.findViewById(2131232674);
      if (securityLayout == null) {
        break missingId;
      }

      id = 2131232675;
      AppCompatImageView securityImage = rootView.findViewById(2131232675);
      if (securityImage == null) {
        break missingId;
      }

      id = 2131232676;
      GuideSvgaImageView securitySvgaImage = rootView.findViewById(2131232676);
      if (securitySvgaImage == null) {
        break missingId;
      }

      id = 2131232691;
      SlidingTabLayout tabLayout = rootView.findViewById(2131232691);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131232692;
      RtlViewPager rtlViewPager = rootView.findViewById(2131232692);
      if (rtlViewPager == null) {
        break missingId;
      }

      id = 2131232695;
      LinearLayoutCompat settingLayout = rootView.findViewById(2131232695);
      if (settingLayout == null) {
        break missingId;
      }

      id = 2131233082;
      RecyclerView recyclerView = rootView.findViewById(2131233082);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233084;
      VerifyCodeView verifyCodeView = rootView.findViewById(2131233084);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = 2131233085;
      AppCompatRadioButton securityRadioButton = rootView.findViewById(2131233085);
      if (securityRadioButton == null) {
        break missingId;
      }

      id = 2131233360;
      AppCompatRadioButton fansRadioButton = rootView.findViewById(2131233360);
      if (fansRadioButton == null) {
        break missingId;
      }

      id = 2131233380;
      AppCompatImageView rianbowImage = rootView.findViewById(2131233380);
      if (rianbowImage == null) {
        break missingId;
      }

      id = 2131233491;
      AppCompatCheckBox checkBox = rootView.findViewById(2131233491);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131233634;
      AppCompatImageView tagImage = rootView.findViewById(2131233634);
      if (tagImage == null) {
        break missingId;
      }

      id = 2131233635;
      ConstraintLayout tagLayout = rootView.findViewById(2131233635);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131233636;
      AppCompatTextView tagText = rootView.findViewById(2131233636);
      if (tagText == null) {
        break missingId;
      }

      id = 2131233749;
      AppCompatTextView locationText = rootView.findViewById(2131233749);
      if (locationText == null) {
        break missingId;
      }

      id = 2131233943;
      AppCompatRadioButton privateTagRadioButton = rootView.findViewById(2131233943);
      if (privateTagRadioButton == null) {
        break missingId;
      }

      id = 2131233945;
      RecyclerView tagPrivateRecyclerView = rootView.findViewById(2131233945);
      if (tagPrivateRecyclerView == null) {
        break missingId;
      }

      id = 2131233951;
      AppCompatRadioButton usualTagRadioButton = rootView.findViewById(2131233951);
      if (usualTagRadioButton == null) {
        break missingId;
      }

      id = 2131233952;
      RecyclerView tagUsualRecyclerView = rootView.findViewById(2131233952);
      if (tagUsualRecyclerView == null) {
        break missingId;
      }

      id = 2131233975;
      LinearLayoutCompat tagTitleLayout = rootView.findViewById(2131233975);
      if (tagTitleLayout == null) {
        break missingId;
      }

      id = 2131233977;
      AppCompatEditText editText = rootView.findViewById(2131233977);
      if (editText == null) {
        break missingId;
      }

      id = 2131234102;
      AppCompatRadioButton typeRadioButton = rootView.findViewById(2131234102);
      if (typeRadioButton == null) {
        break missingId;
      }

      id = 2131234128;
      // findViewById finds the stub only while it is still in the tree. Binding a hierarchy whose
      // stub has already been inflated stops here with the missing-view exception.
      ViewStub viewStub = rootView.findViewById(2131234128);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131234203;
      HorizontalScrollView fansHorizontalView = rootView.findViewById(2131234203);
      if (fansHorizontalView == null) {
        break missingId;
      }

      id = 2131234204;
      RadioGroup typeRadioGroup = rootView.findViewById(2131234204);
      if (typeRadioGroup == null) {
        break missingId;
      }

      id = 2131234205;
      AppCompatTextView necklaceText = rootView.findViewById(2131234205);
      if (necklaceText == null) {
        break missingId;
      }

      // constraintLayout appears twice in this call, first as the root and again as its own
      // parameter; both are the same object.
      return new FragmentLiveSettingBinding(constraintLayout, cancelText, headText,
          settingMainLayout, bottomBackImage, relativeLayout, anchorButton, frameLayout, coinImage,
          bottomLinearLayout, labelButton, picImage, labelSvgaImage, headBanner, constraintLayout,
          contentLayout, securityLayout, securityImage, securitySvgaImage, tabLayout, rtlViewPager,
          settingLayout, recyclerView, verifyCodeView, securityRadioButton, fansRadioButton,
          rianbowImage, checkBox, tagImage, tagLayout, tagText, locationText,
          privateTagRadioButton, tagPrivateRecyclerView, usualTagRadioButton,
          tagUsualRecyclerView, tagTitleLayout, editText, typeRadioButton, viewStub,
          fansHorizontalView, typeRadioGroup, necklaceText);
    }
    // The name comes from the resources, so the message shows package:type/entry rather than a
    // bare number. An id the resources do not know throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
