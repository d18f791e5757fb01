/*
 * Gives typed access to the many children of a settings-style layout whose root is a
 * ConstraintLayout. bind looks up each required view in a fixed order. Views under numeric ids
 * share one exit that throws a NullPointerException naming the first missing resource. Views under
 * R.id constants throw as soon as one is absent. The root is cast to ConstraintLayout partway
 * through the lookups, and the result goes to the private constructor, which stores the views in
 * final fields. getRoot returns that root. The binding only holds references: it sets no adapters,
 * listeners or state on any view.
 */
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

import com.lorbevia.mango.R;
import com.opensource.svgaplayer.SVGAImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
/**
 * Every public field is final and comes from a lookup that bind checked against null before
 * building the instance.
 */
public final class FragmentLiveSettingBinding implements ViewBinding {
  /**
   * The same object that bind passes as the constraintLayout argument, because both come from one
   * cast of the bound root.
   */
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

  /**
   * headBanner and banner come from two separate lookups with different ids. Which view each one
   * refers to depends only on its id in the layout.
   */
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

  /**
   * The binding does not connect tabLayout to rtlViewPager or to viewPager. Any pairing between
   * them has to be set up by the caller.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * A separate lookup from viewPager, which bind finds through R.id.view_pager. The two fields are
   * distinct references unless both ids point at one view.
   */
  @NonNull
  public final RtlViewPager rtlViewPager;

  @NonNull
  public final LinearLayoutCompat settingLayout;

  /**
   * bind only locates this view and sets neither an adapter nor a layout manager on it. The same
   * holds for every other RecyclerView field here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the app's VerifyCodeView, so the view under its id must be that class.
   */
  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Each radio button is exposed on its own. The binding adds no listeners and no checked state,
   * so it neither reads nor changes which one is selected.
   */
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

  /**
   * The binding keeps no copy of the entered text. Read it from this view while the view is alive.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatRadioButton typeRadioButton;

  /**
   * After ViewStub.inflate() the stub removes itself from its parent and is replaced by the
   * inflated layout, so this field then refers to a detached stub. Use the view that inflate()
   * returns. Calling inflate() a second time on the stub throws IllegalStateException because it
   * no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final AppCompatTextView necklaceText;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatRadioButton fifthRadioButton;

  @NonNull
  public final AppCompatTextView fifthText;

  /**
   * Declared as SVGAImageView, so the view under R.id.first_button must be that class. Otherwise
   * bind fails with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final SVGAImageView firstButton;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  /**
   * A platform LinearLayout, a different class from the LinearLayoutCompat held in firstLayout.
   * The layout must use the matching class for each id.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final SVGAImageView firstSvgaImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatRadioButton fourthRadioButton;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final SVGAImageView secondSvgaImage;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final LinearLayoutCompat thirdLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final AppCompatRadioButton thirdRadioButton;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Filled from the constructor argument named boundBanner, which bind looks up with R.id.banner.
   */
  @NonNull
  public final Banner banner;

  /**
   * Arguments are matched only by position across a long list. Many of them share types such as
   * AppCompatRadioButton, RecyclerView or AppCompatImageView. Any change to this order must be
   * mirrored exactly in the call in bind, or views will be silently swapped without a compile
   * error.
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
      @NonNull RadioGroup typeRadioGroup, @NonNull AppCompatTextView necklaceText, @NonNull AppCompatImageView fifthImage, @NonNull AppCompatRadioButton fifthRadioButton, @NonNull AppCompatTextView fifthText, @NonNull SVGAImageView firstButton, @NonNull AppCompatImageView firstImage, @NonNull LinearLayoutCompat firstLayout, @NonNull LinearLayout firstLinearLayout, @NonNull AppCompatRadioButton firstRadioButton, @NonNull RecyclerView firstRecyclerView, @NonNull SVGAImageView firstSvgaImage, @NonNull AppCompatTextView firstText, @NonNull AppCompatImageView fourthImage, @NonNull AppCompatRadioButton fourthRadioButton, @NonNull AppCompatTextView fourthText, @NonNull AppCompatButton secondButton, @NonNull AppCompatImageView secondImage, @NonNull LinearLayoutCompat secondLayout, @NonNull LinearLayout secondLinearLayout, @NonNull AppCompatRadioButton secondRadioButton, @NonNull RecyclerView secondRecyclerView, @NonNull SVGAImageView secondSvgaImage, @NonNull AppCompatTextView secondText, @NonNull AppCompatImageView sixthImage, @NonNull AppCompatImageView thirdImage, @NonNull LinearLayoutCompat thirdLayout, @NonNull LinearLayout thirdLinearLayout, @NonNull AppCompatRadioButton thirdRadioButton, @NonNull RecyclerView thirdRecyclerView, @NonNull AppCompatTextView thirdText, @NonNull RtlViewPager viewPager, @NonNull Banner boundBanner) {
    // Direct reference assignments with no checks, because bind has already rejected every null.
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
    this.fifthImage = fifthImage;
    this.fifthRadioButton = fifthRadioButton;
    this.fifthText = fifthText;
    this.firstButton = firstButton;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.firstRadioButton = firstRadioButton;
    this.firstRecyclerView = firstRecyclerView;
    this.firstSvgaImage = firstSvgaImage;
    this.firstText = firstText;
    this.fourthImage = fourthImage;
    this.fourthRadioButton = fourthRadioButton;
    this.fourthText = fourthText;
    this.secondButton = secondButton;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.secondRadioButton = secondRadioButton;
    this.secondRecyclerView = secondRecyclerView;
    this.secondSvgaImage = secondSvgaImage;
    this.secondText = secondText;
    this.sixthImage = sixthImage;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.thirdRadioButton = thirdRadioButton;
    this.thirdRecyclerView = thirdRecyclerView;
    this.thirdText = thirdText;
    this.viewPager = viewPager;
    // The argument name and the field name differ here; the stored reference is the same view.
    this.banner = boundBanner;
  }

  /**
   * Returns the root cast in bind. Typed as ConstraintLayout so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated root and must not be null. Lookups run in the written order, so
   * when several views are missing only the first is reported. The numeric-id views come first and
   * exit through the shared throw. The root cast follows the first thirteen of them. The R.id
   * views come last and each throws on its own. Every lookup casts its result to the declared
   * type, so a view of the wrong class fails with ClassCastException.
   */
  @NonNull
  public static FragmentLiveSettingBinding bind(@NonNull View rootView) {
    // Written before each numeric-id lookup. When a break leaves the block, it holds the id whose
    // lookup returned null.
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Worked case: cancelText and headText are found but settingMainLayout is missing. The break
      // then carries id 2131230893, and the thrown message names that resource.
      id = 2131230887;
      // If a view of another class is registered under this id, the assignment cast throws
      // ClassCastException before the null check runs.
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
      // Typed as Banner, so the view under this id must be that class or a subclass of it.
      Banner headBanner = rootView.findViewById(2131232660);
      if (headBanner == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly. If it is not a ConstraintLayout,
      // ClassCastException is thrown here, but only after the thirteen lookups above have all
      // found views. A missing view among those is reported first. This one reference is later
      // passed both as the root and as the constraintLayout argument.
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
      // A stub that has already been inflated is no longer in the hierarchy, so this lookup cannot
      // return it. bind must therefore run on the layout before the stub is inflated.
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

      // From this point each missing view throws immediately, with a message of the same form as
      // the shared one. id is no longer written, so the final throw below covers only the
      // numeric-id views.
      AppCompatImageView fifthImage = rootView.findViewById(R.id.fifth_image);
      if (fifthImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_image)));
      }
      AppCompatRadioButton fifthRadioButton = rootView.findViewById(R.id.fifth_radio_button);
      if (fifthRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_radio_button)));
      }
      AppCompatTextView fifthText = rootView.findViewById(R.id.fifth_text);
      if (fifthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_text)));
      }
      // Looked up as SVGAImageView even though its id reads like a button. The layout's view under
      // this id must be that class.
      SVGAImageView firstButton = rootView.findViewById(R.id.first_button);
      if (firstButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_button)));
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
      // The lookup casts to the platform LinearLayout, not LinearLayoutCompat. The view class in
      // the layout has to match.
      LinearLayout firstLinearLayout = rootView.findViewById(R.id.first_linear_layout);
      if (firstLinearLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_linear_layout)));
      }
      AppCompatRadioButton firstRadioButton = rootView.findViewById(R.id.first_radio_button);
      if (firstRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_radio_button)));
      }
      RecyclerView firstRecyclerView = rootView.findViewById(R.id.first_recycler_view);
      if (firstRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_recycler_view)));
      }
      SVGAImageView firstSvgaImage = rootView.findViewById(R.id.first_svga_image);
      if (firstSvgaImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_svga_image)));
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
      AppCompatRadioButton fourthRadioButton = rootView.findViewById(R.id.fourth_radio_button);
      if (fourthRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_radio_button)));
      }
      AppCompatTextView fourthText = rootView.findViewById(R.id.fourth_text);
      if (fourthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_text)));
      }
      AppCompatButton secondButton = rootView.findViewById(R.id.second_button);
      if (secondButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_button)));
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
      LinearLayout secondLinearLayout = rootView.findViewById(R.id.second_linear_layout);
      if (secondLinearLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_linear_layout)));
      }
      AppCompatRadioButton secondRadioButton = rootView.findViewById(R.id.second_radio_button);
      if (secondRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_radio_button)));
      }
      RecyclerView secondRecyclerView = rootView.findViewById(R.id.second_recycler_view);
      if (secondRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_recycler_view)));
      }
      SVGAImageView secondSvgaImage = rootView.findViewById(R.id.second_svga_image);
      if (secondSvgaImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_svga_image)));
      }
      AppCompatTextView secondText = rootView.findViewById(R.id.second_text);
      if (secondText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_text)));
      }
      AppCompatImageView sixthImage = rootView.findViewById(R.id.sixth_image);
      if (sixthImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.sixth_image)));
      }
      AppCompatImageView thirdImage = rootView.findViewById(R.id.third_image);
      if (thirdImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_image)));
      }
      LinearLayoutCompat thirdLayout = rootView.findViewById(R.id.third_layout);
      if (thirdLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_layout)));
      }
      LinearLayout thirdLinearLayout = rootView.findViewById(R.id.third_linear_layout);
      if (thirdLinearLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_linear_layout)));
      }
      AppCompatRadioButton thirdRadioButton = rootView.findViewById(R.id.third_radio_button);
      if (thirdRadioButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_radio_button)));
      }
      RecyclerView thirdRecyclerView = rootView.findViewById(R.id.third_recycler_view);
      if (thirdRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_recycler_view)));
      }
      AppCompatTextView thirdText = rootView.findViewById(R.id.third_text);
      if (thirdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_text)));
      }
      RtlViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_pager)));
      }
      // Stored in the field named banner. This is a separate lookup from headBanner.
      Banner boundBanner = rootView.findViewById(R.id.banner);
      if (boundBanner == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.banner)));
      }
      // constraintLayout appears twice: first as the root, and again for the constructor's
      // constraintLayout parameter. Both are the same object cast earlier.
      return new FragmentLiveSettingBinding(constraintLayout, cancelText, headText,
          settingMainLayout, bottomBackImage, relativeLayout, anchorButton, frameLayout, coinImage,
          bottomLinearLayout, labelButton, picImage, labelSvgaImage, headBanner, constraintLayout,
          contentLayout, securityLayout, securityImage, securitySvgaImage, tabLayout, rtlViewPager,
          settingLayout, recyclerView, verifyCodeView, securityRadioButton, fansRadioButton,
          rianbowImage, checkBox, tagImage, tagLayout, tagText, locationText,
          privateTagRadioButton, tagPrivateRecyclerView, usualTagRadioButton,
          tagUsualRecyclerView, tagTitleLayout, editText, typeRadioButton, viewStub,
          fansHorizontalView, typeRadioGroup, necklaceText, fifthImage, fifthRadioButton, fifthText, firstButton, firstImage, firstLayout, firstLinearLayout, firstRadioButton, firstRecyclerView, firstSvgaImage, firstText, fourthImage, fourthRadioButton, fourthText, secondButton, secondImage, secondLayout, secondLinearLayout, secondRadioButton, secondRecyclerView, secondSvgaImage, secondText, sixthImage, thirdImage, thirdLayout, thirdLinearLayout, thirdRadioButton, thirdRecyclerView, thirdText, viewPager, boundBanner);
    }
    // Only the numeric-id lookups arrive here. getResourceName throws Resources.NotFoundException
    // if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
