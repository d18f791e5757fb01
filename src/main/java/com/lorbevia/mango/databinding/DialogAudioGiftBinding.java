/*
 * Gives typed, non-null references to the views of one inflated layout whose root is a
 * ConstraintLayout. inflate builds the view tree from a fixed layout resource, optionally adds it
 * to a parent, and hands the root to bind. bind looks up every required child by id in a fixed
 * order. It then either passes all of them to the private constructor or throws
 * NullPointerException naming the first id it could not find. After construction an instance holds
 * only final view references: it reflects whatever later happens to those views, but never swaps
 * one view for another.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.recyclerview.GiftSeatRecyclerView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.youth.banner.Banner;

public final class DialogAudioGiftBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final AppCompatRadioButton radioButton3;

  @NonNull
  public final AppCompatRadioButton radioButton4;

  @NonNull
  public final FuturaBoldTextView boldTextView;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GiftSeatRecyclerView giftSeatRecyclerView;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  /**
   * Refers to the stub object itself. Once a ViewStub is inflated it removes itself from the
   * hierarchy, so this field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ViewStub viewStub2;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Typed as a FrameLayout and bound from R.id.constraint_layout1.
   */
  @NonNull
  public final FrameLayout constraintLayout1;

  /**
   * Set from boundConstraintLayout2, the view bound under R.id.constraint_layout2.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A second FuturaBoldTextView next to boldTextView, bound from R.id.futura_bold_text_view.
   */
  @NonNull
  public final FuturaBoldTextView futuraBoldTextView;

  @NonNull
  public final AppCompatImageView imageView1;

  /**
   * Set from boundLinearLayout2, the view bound under R.id.linear_layout2.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout2;

  /**
   * Declared as plain View, so bind accepts any view class under R.id.progress_bar1, and callers
   * must cast before using ProgressBar methods.
   */
  @NonNull
  public final View progressBar1;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  /**
   * A second SlidingTabLayout alongside tabLayout, bound from R.id.sliding_tab_layout.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final AppCompatTextView textView1;

  /**
   * Like viewStub, keeps the stub object, which leaves the hierarchy once inflated.
   */
  @NonNull
  public final ViewStub viewStub1;

  /**
   * Private and called only from bind, which passes the found views positionally. The order of
   * this parameter list must match that call exactly, and because several neighbouring parameters
   * share a type, a swapped pair would still compile.
   */
  private DialogAudioGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatTextView textView2, @NonNull ProgressBar progressBar2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatImageView imageView4, @NonNull Banner banner,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatRadioButton radioButton2,
      @NonNull AppCompatRadioButton radioButton3, @NonNull AppCompatRadioButton radioButton4,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FuturaBoldTextView boldTextView,
      @NonNull AppCompatImageView imageView5, @NonNull SlidingTabLayout tabLayout,
      @NonNull AppCompatTextView textView4, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull RadioGroup radioGroup,
      @NonNull GiftSeatRecyclerView giftSeatRecyclerView, @NonNull AppCompatTextView textView5,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayoutCompat linearLayout4,
      @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2,
      @NonNull AppCompatImageView imageView6, @NonNull ConstraintLayout constraintLayout5, @NonNull FrameLayout constraintLayout1, @NonNull ConstraintLayout boundConstraintLayout2, @NonNull FuturaBoldTextView futuraBoldTextView, @NonNull AppCompatImageView imageView1, @NonNull LinearLayoutCompat boundLinearLayout2, @NonNull View progressBar1, @NonNull AppCompatRadioButton radioButton1, @NonNull SlidingTabLayout slidingTabLayout, @NonNull AppCompatTextView textView1, @NonNull ViewStub viewStub1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.progressBar2 = progressBar2;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.imageView4 = imageView4;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.boldTextView = boldTextView;
    this.imageView5 = imageView5;
    this.tabLayout = tabLayout;
    this.textView4 = textView4;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.giftSeatRecyclerView = giftSeatRecyclerView;
    this.textView5 = textView5;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.viewStub = viewStub;
    this.viewStub2 = viewStub2;
    this.imageView6 = imageView6;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = boundConstraintLayout2;
    this.futuraBoldTextView = futuraBoldTextView;
    this.imageView1 = imageView1;
    this.linearLayout2 = boundLinearLayout2;
    this.progressBar1 = progressBar1;
    this.radioButton1 = radioButton1;
    this.slidingTabLayout = slidingTabLayout;
    this.textView1 = textView1;
    this.viewStub1 = viewStub1;
  }

  /**
   * Returns the same ConstraintLayout on every call, a narrower type than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container and is
   * never attached; the caller adds it wherever it belongs.
   */
  @NonNull
  public static DialogAudioGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the addView call below
   * dereferences it.
   */
  @NonNull
  public static DialogAudioGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(2131427477, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so its lookups search only this layout's
    // views.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView with findViewById, which also matches rootView
   * itself. Each typed local receives the generic result through an implicit cast, so a view of
   * the wrong class under an id throws ClassCastException rather than NullPointerException.
   */
  @NonNull
  public static DialogAudioGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported when it is missing
    int id;
    // A null result from any lookup that set id breaks out of this labeled block, skipping the
    // return and landing on the shared throw after it.
    missingId: {
      id = 2131230809;
      LinearLayoutCompat linearLayout = rootView.findViewById(2131230809);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView imageView = rootView.findViewById(2131230914);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231005;
      AppCompatTextView textView = rootView.findViewById(2131231005);
      if (textView == null) {
        break missingId;
      }

      id = 2131231220;
      AppCompatImageView imageView2 = rootView.findViewById(2131231220);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131231452;
      AppCompatTextView textView2 = rootView.findViewById(2131231452);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131231852;
      ProgressBar progressBar2 = rootView.findViewById(2131231852);
      if (progressBar2 == null) {
        break missingId;
      }

      id = 2131231897;
      AppCompatImageView imageView3 = rootView.findViewById(2131231897);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131231898;
      AppCompatTextView textView3 = rootView.findViewById(2131231898);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131231899;
      AppCompatImageView imageView4 = rootView.findViewById(2131231899);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131231989;
      Banner banner = rootView.findViewById(2131231989);
      if (banner == null) {
        break missingId;
      }

      id = 2131231993;
      FrameLayout frameLayout = rootView.findViewById(2131231993);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131232860;
      ConstraintLayout constraintLayout = rootView.findViewById(2131232860);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131233014;
      AppCompatRadioButton radioButton = rootView.findViewById(2131233014);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131233015;
      AppCompatRadioButton radioButton2 = rootView.findViewById(2131233015);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131233017;
      AppCompatRadioButton radioButton3 = rootView.findViewById(2131233017);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131233018;
      AppCompatRadioButton radioButton4 = rootView.findViewById(2131233018);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131233040;
      // Local found by number; the field constraintLayout2 is later filled from
      // boundConstraintLayout2 instead.
      ConstraintLayout constraintLayout2 = rootView.findViewById(2131233040);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131233064;
      FuturaBoldTextView boldTextView = rootView.findViewById(2131233064);
      if (boldTextView == null) {
        break missingId;
      }

      id = 2131233065;
      AppCompatImageView imageView5 = rootView.findViewById(2131233065);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131233069;
      SlidingTabLayout tabLayout = rootView.findViewById(2131233069);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131233240;
      AppCompatTextView textView4 = rootView.findViewById(2131233240);
      if (textView4 == null) {
        break missingId;
      }

      // Uses the named R.id.progress_bar constant but still records it in id, so a miss goes
      // through the shared throw like the numbered lookups around it.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // Found by number and held in local linearLayout2, which is distinct from boundLinearLayout2
      // looked up later under R.id.linear_layout2; only the latter is stored in the field
      // linearLayout2.
      id = 2131233348;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(2131233348);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131233378;
      RadioGroup radioGroup = rootView.findViewById(2131233378);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131233612;
      GiftSeatRecyclerView giftSeatRecyclerView = rootView.findViewById(2131233612);
      if (giftSeatRecyclerView == null) {
        break missingId;
      }

      id = 2131233644;
      AppCompatTextView textView5 = rootView.findViewById(2131233644);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131233694;
      LinearLayoutCompat linearLayout3 = rootView.findViewById(2131233694);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131233861;
      ConstraintLayout constraintLayout3 = rootView.findViewById(2131233861);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131233862;
      ConstraintLayout constraintLayout4 = rootView.findViewById(2131233862);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131233864;
      LinearLayoutCompat linearLayout4 = rootView.findViewById(2131233864);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131234153;
      ViewStub viewStub = rootView.findViewById(2131234153);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131234154;
      ViewStub viewStub2 = rootView.findViewById(2131234154);
      if (viewStub2 == null) {
        break missingId;
      }

      id = 2131234170;
      AppCompatImageView imageView6 = rootView.findViewById(2131234170);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131234206;
      ConstraintLayout constraintLayout5 = rootView.findViewById(2131234206);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // From here on, each lookup builds and throws its own NullPointerException with the same
      // message text and leaves id untouched. For these views the shared throw after the block is
      // never reached.
      FrameLayout constraintLayout1 = rootView.findViewById(R.id.constraint_layout1);
      if (constraintLayout1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.constraint_layout1)));
      }
      ConstraintLayout boundConstraintLayout2 = rootView.findViewById(R.id.constraint_layout2);
      if (boundConstraintLayout2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.constraint_layout2)));
      }
      FuturaBoldTextView futuraBoldTextView = rootView.findViewById(R.id.futura_bold_text_view);
      if (futuraBoldTextView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.futura_bold_text_view)));
      }
      AppCompatImageView imageView1 = rootView.findViewById(R.id.image_view1);
      if (imageView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view1)));
      }
      LinearLayoutCompat boundLinearLayout2 = rootView.findViewById(R.id.linear_layout2);
      if (boundLinearLayout2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.linear_layout2)));
      }
      // Assigned to a View, so no cast can fail here; only null is checked.
      View progressBar1 = rootView.findViewById(R.id.progress_bar1);
      if (progressBar1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.progress_bar1)));
      }
      AppCompatRadioButton radioButton1 = rootView.findViewById(R.id.radio_button1);
      if (radioButton1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.radio_button1)));
      }
      SlidingTabLayout slidingTabLayout = rootView.findViewById(R.id.sliding_tab_layout);
      if (slidingTabLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.sliding_tab_layout)));
      }
      AppCompatTextView textView1 = rootView.findViewById(R.id.text_view1);
      if (textView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view1)));
      }
      ViewStub viewStub1 = rootView.findViewById(R.id.view_stub1);
      if (viewStub1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub1)));
      }
      // Casts rootView to ConstraintLayout, which throws ClassCastException if bind was handed a
      // view of another class. The cast runs only after every lookup has succeeded.
      return new DialogAudioGiftBinding((ConstraintLayout) rootView, linearLayout, imageView,
          textView, imageView2, textView2, progressBar2, imageView3, textView3, imageView4, banner,
          frameLayout, constraintLayout, radioButton, radioButton2, radioButton3, radioButton4,
          constraintLayout2, boldTextView, imageView5, tabLayout, textView4, progressBar,
          linearLayout2, radioGroup, giftSeatRecyclerView, textView5, linearLayout3,
          constraintLayout3, constraintLayout4, linearLayout4, viewStub, viewStub2, imageView6,
          constraintLayout5, constraintLayout1, boundConstraintLayout2, futuraBoldTextView, imageView1, boundLinearLayout2, progressBar1, radioButton1, slidingTabLayout, textView1, viewStub1);
    }
    // Reached only by a break. Example: radioButton2 and everything before it are found, but the
    // lookup for radioButton3 returns null. id still holds the value written just before that
    // lookup, so the message names radioButton3's resource, and radioButton4 onward are never
    // searched. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
