/*
 * Binds a row of text views, rooted at a LinearLayoutCompat, to typed fields. The static bind
 * method looks up seven children by numeric id, breaking to a shared throw at the first miss. It
 * then looks up six more by R.id constant, each of which throws on its own. Only when all thirteen
 * are found does it call the private constructor. Callers use the public final fields for the
 * texts and getRoot for the row.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemAudioDataAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAddFriend;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvDo;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Takes the views in bind's lookup order and assigns the declared fields from them without null
   * checks, since bind has already rejected missing views; adjacent parameters are all
   * AppCompatTextView, so a reordering would compile and bind the wrong text.
   */
  private ItemAudioDataAllBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAddFriend, @NonNull AppCompatTextView tvApply,
      @NonNull AppCompatTextView tvDo, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvReport,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView fifthText, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView sixthText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.tvAddFriend = tvAddFriend;
    this.tvApply = tvApply;
    this.tvDo = tvDo;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvReport = tvReport;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayoutCompat containing every required child; otherwise the cast in
   * the return throws ClassCastException, and only after all thirteen lookups have succeeded.
   */
  @NonNull
  public static ItemAudioDataAllBinding bind(@NonNull View rootView) {
    int id;
    // A failed numeric lookup leaves this labeled block through break, skipping the return. The
    // throw after it reports id, which still holds the value assigned just before that lookup; if
    // tvDo's lookup fails, for example, the message names the third id.
    missingId: {
      id = 2131230955;
      AppCompatTextView tvAddFriend = rootView.findViewById(id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = 2131231223;
      AppCompatTextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = 2131231404;
      AppCompatTextView tvDo = rootView.findViewById(id);
      if (tvDo == null) {
        break missingId;
      }

      id = 2131231484;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131231984;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = 2131231985;
      AppCompatTextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = 2131232039;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // These lookups throw on their own rather than breaking, because the shared throw reads id
      // and they never assign it; both paths build the same message format.
      AppCompatTextView fifthText = rootView.findViewById(R.id.fifth_text);
      if (fifthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_text)));
      }
      AppCompatTextView firstText = rootView.findViewById(R.id.first_text);
      if (firstText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_text)));
      }
      AppCompatTextView fourthText = rootView.findViewById(R.id.fourth_text);
      if (fourthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_text)));
      }
      AppCompatTextView secondText = rootView.findViewById(R.id.second_text);
      if (secondText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_text)));
      }
      AppCompatTextView sixthText = rootView.findViewById(R.id.sixth_text);
      if (sixthText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.sixth_text)));
      }
      AppCompatTextView thirdText = rootView.findViewById(R.id.third_text);
      if (thirdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_text)));
      }
      // The unchecked cast is where a root of the wrong type fails, as a ClassCastException rather
      // than the missing-view error.
      return new ItemAudioDataAllBinding((LinearLayoutCompat) rootView, tvAddFriend, tvApply, tvDo,
          tvMessage, tvMore, tvReport, tvShare, fifthText, firstText, fourthText, secondText, sixthText, thirdText);
    }
    // Reached only by a break; getResourceName gives the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
