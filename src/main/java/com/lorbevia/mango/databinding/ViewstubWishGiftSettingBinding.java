/*
 * Binds the views of the wish gift setting layout to typed fields, so screens can use them without
 * looking them up. inflate builds R.layout.viewstub_wish_gift_setting, attaches it if asked, and
 * passes the root to bind. bind can also wrap a root that was inflated elsewhere. bind looks up
 * all eight child views by id. It either returns a binding that holds them all or throws with the
 * first id it could not find, so every public field is set once and is never null.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
public final class ViewstubWishGiftSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView awardText;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatEditText numberInput;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final RecyclerView ratingRecycler;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ViewstubWishGiftSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView awardText, @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageView closeButton, @NonNull AppCompatButton confirmButton, @NonNull AppCompatImageView giftImage, @NonNull AppCompatEditText numberInput, @NonNull AppCompatTextView numberText, @NonNull RecyclerView ratingRecycler) {
    this.rootView = rootView;
    this.awardText = awardText;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.giftImage = giftImage;
    this.numberInput = numberInput;
    this.numberText = numberText;
    this.ratingRecycler = ratingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubWishGiftSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubWishGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the root by hand below; the parent is still used to
    // build the root's layout params. With attachToParent true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.viewstub_wish_gift_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubWishGiftSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id
    // naming the missing view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.award_text;
      AppCompatTextView awardText = rootView.findViewById(id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.gift_image;
      AppCompatImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.number_input;
      AppCompatEditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.number_text;
      AppCompatTextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.rating_recycler;
      RecyclerView ratingRecycler = rootView.findViewById(id);
      if (ratingRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ViewstubWishGiftSettingBinding((ConstraintLayout) rootView, awardText, cancelButton, closeButton, confirmButton, giftImage, numberInput, numberText, ratingRecycler);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing gift
    // image reports the name of R.id.gift_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
