/*
 * Binds a row of ten text views, rooted at a LinearLayoutCompat, to typed fields. The static bind
 * method looks up five children by numeric id, breaking to a shared throw at the first miss. It
 * then looks up five more by R.id constant, each of which throws on its own. Only after all ten
 * are found does it call the private constructor. Callers read the texts through the public final
 * fields and the row through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemAudioMineDailyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPer;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Assigns every field straight from its argument, without null checks, relying on bind to have
   * found all ten views; all parameters after the root share one type, so a reordered call still
   * compiles.
   */
  private ItemAudioMineDailyDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPer, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView fifthText, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvPercent = tvPercent;
    this.tvPer = tvPer;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayoutCompat holding every required child; otherwise the cast in the
   * return throws ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ItemAudioMineDailyDataBinding bind(@NonNull View rootView) {
    int id;
    // A failed numeric lookup breaks out of this block to the throw after it, with id still
    // holding the value just tried; if tvPer's lookup returns null, say, the message names the
    // third id.
    missingId: {
      id = 2131230955;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = 2131231404;
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = 2131231484;
      AppCompatTextView tvPer = rootView.findViewById(id);
      if (tvPer == null) {
        break missingId;
      }

      id = 2131231984;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131231985;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // These lookups throw directly because the shared throw reads id, which they never assign;
      // the message format matches the numeric path.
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
      AppCompatTextView thirdText = rootView.findViewById(R.id.third_text);
      if (thirdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_text)));
      }
      return new ItemAudioMineDailyDataBinding((LinearLayoutCompat) rootView, tvMoney, tvPercent,
          tvPer, tvText, tvTitle, fifthText, firstText, fourthText, secondText, thirdText);
    }
    // Reached only by a break; getResourceName gives the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
