/*
 * Binds a view tree under a RelativeLayout root: a ConstraintLayout content area, three images, a
 * RecyclerView, four texts and a GradientTextView, plus two LinearLayoutCompat views that the
 * lookup requires. bind resolves twelve IDs in a fixed order and passes all twelve views to the
 * constructor after the root. Ten of them become public fields besides rootView. A layout change
 * must keep all twelve IDs, including the two LinearLayoutCompat views, or bind throws.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemMsg2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * The parameters put the images before the two linear layouts and the RecyclerView, then the
   * texts; bind's call must follow this order, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ItemMsg2Binding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull LinearLayoutCompat real,
      @NonNull LinearLayoutCompat realItem1, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
      @NonNull GradientTextView gradientText) {
    this.rootView = rootView;
    this.content = content;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.gradientText = gradientText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsg2Binding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups breaks out on null with id left at its ID; for example, if the
    // RecyclerView is absent, id is 2131232365 and that resource name goes into the exception.
    missingId: {
      id = 2131230906;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131232359;
      AppCompatImageView firstImage = (AppCompatImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131232360;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131232361;
      AppCompatImageView thirdImage = (AppCompatImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131232362;
      // Both LinearLayoutCompat lookups are required, and a null here stops bind just as a null
      // for any field view does.
      LinearLayoutCompat real = (LinearLayoutCompat) rootView.findViewById(id);
      if (real == null) {
        break missingId;
      }

      id = 2131232363;
      LinearLayoutCompat realItem1 = (LinearLayoutCompat) rootView.findViewById(id);
      if (realItem1 == null) {
        break missingId;
      }

      id = 2131232365;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232366;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131232367;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131232368;
      AppCompatTextView thirdText = (AppCompatTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131232369;
      AppCompatTextView fourthText = (AppCompatTextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131232370;
      // This is the last lookup; reaching the return below means all twelve views were found and
      // cast to their declared types.
      GradientTextView gradientText = (GradientTextView) rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new ItemMsg2Binding((RelativeLayout) rootView, content, firstImage, secondImage,
          thirdImage, real, realItem1, recyclerView, firstText, secondText, thirdText, fourthText,
          gradientText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
