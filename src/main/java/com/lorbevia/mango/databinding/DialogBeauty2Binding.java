/*
 * Wraps a dialog layout whose root is a ConstraintLayout. It holds typed references to the
 * layout's title, sliding tab strip, RtlViewPager, two seek bars, text labels, two icons and
 * several panels. inflate builds the view tree from a fixed layout resource, optionally adds it to
 * a parent, and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find. Callers read the public final fields,
 * and getRoot returns the root, for example to use as dialog content.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

/**
 * The constructor is private, so instances come only from bind, and every field then refers to a
 * view inside the same tree that getRoot returns.
 */
public final class DialogBeauty2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final ConstraintLayout thirdPanel;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final ConstraintLayout fourthPanel;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ConstraintLayout fifthPanel;

  /**
   * Parameters arrive in the same order bind looks the views up. The constructor only assigns
   * fields and relies on bind having rejected any null.
   */
  private DialogBeauty2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull SlidingTabLayout tabLayout,
      @NonNull ConstraintLayout firstPanel, @NonNull FrameLayout ll0,
      @NonNull RtlViewPager viewPager, @NonNull ConstraintLayout ll,
      @NonNull ConstraintLayout secondPanel, @NonNull SeekBar firstSeekBar,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull ConstraintLayout thirdPanel, @NonNull SeekBar secondSeekBar,
      @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatImageView firstIcon, @NonNull ConstraintLayout fourthPanel,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatTextView valueText,
      @NonNull ConstraintLayout fifthPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.firstPanel = firstPanel;
    this.viewPager = viewPager;
    this.secondPanel = secondPanel;
    this.firstSeekBar = firstSeekBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdPanel = thirdPanel;
    this.secondSeekBar = secondSeekBar;
    this.thirdLabel = thirdLabel;
    this.firstIcon = firstIcon;
    this.fourthPanel = fourthPanel;
    this.secondIcon = secondIcon;
    this.valueText = valueText;
    this.fifthPanel = fifthPanel;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind, so showing it shows every view the fields
   * point at.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that a non-null parent still supplies LayoutParams, then
   * attaches by hand if asked. attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static DialogBeauty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this dialog layout. findViewById searches rootView and its
   * descendants.
   */
  @NonNull
  public static DialogBeauty2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: if the tab layout is absent, the titleText lookup succeeded, id was then
    // reassigned to the tab layout's id, and the break carries that id to the error path, so the
    // message names the tab layout's resource.
    missingId: {
      id = 2131230957;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230963;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131230964;
      ConstraintLayout firstPanel = rootView.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131230965;
      // ll0 and ll are required as well: bind fails if either container is absent, just as for any
      // other looked-up view.
      FrameLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = 2131230966;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131230967;
      ConstraintLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = 2131230973;
      ConstraintLayout secondPanel = rootView.findViewById(id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131230974;
      SeekBar firstSeekBar = rootView.findViewById(id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = 2131230975;
      AppCompatTextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131230976;
      AppCompatTextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131230978;
      ConstraintLayout thirdPanel = rootView.findViewById(id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = 2131230979;
      SeekBar secondSeekBar = rootView.findViewById(id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = 2131230980;
      AppCompatTextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131230981;
      AppCompatTextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131230983;
      AppCompatImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131230984;
      ConstraintLayout fourthPanel = rootView.findViewById(id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = 2131232752;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131232760;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131232761;
      ConstraintLayout fifthPanel = rootView.findViewById(id);
      if (fifthPanel == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogBeauty2Binding((ConstraintLayout) rootView, titleText, tabLayout, firstPanel,
          ll0, viewPager, ll, secondPanel, firstSeekBar, firstLabel, secondLabel, thirdPanel,
          secondSeekBar, fourthLabel, thirdLabel, firstIcon, fourthPanel, secondIcon, valueText,
          fifthPanel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
