/*
 * Binds the views of the dialog_audio_revenue_ratio layout, whose root must be a
 * LinearLayoutCompat, to typed fields. It follows the same inflate-then-bind flow as the profile
 * binding: inflate builds the tree and optionally attaches it, then bind looks up each id and
 * throws a NullPointerException naming the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogAudioRevenueRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView partText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Arguments are positional and five of them are AppCompatTextView, so an argument shifted by one
   * slot in bind compiles and binds the wrong view; keep this list and the call in bind in the
   * same order.
   */
  private DialogAudioRevenueRatioBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView partText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView owner, @NonNull AppCompatTextView valueText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.partText = partText;
    this.recyclerView = recyclerView;
    this.amountText = amountText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAudioRevenueRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, as addView is called on it otherwise;
    // passing parent still lets the inflater give the root layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_audio_revenue_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRevenueRatioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Five ids, titleText through owner, go through the labelled break; value_text, looked up
    // afterwards, throws on its own with the same message form.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.partText;
      AppCompatTextView partText = rootView.findViewById(id);
      if (partText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.amountText;
      AppCompatTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.owner;
      AppCompatTextView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      AppCompatTextView valueText = rootView.findViewById(R.id.value_text);
      if (valueText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.value_text)));
      }
      // The root is cast to LinearLayoutCompat only after all lookups succeed, so a root of
      // another class throws ClassCastException instead of the missing-view message.
      return new DialogAudioRevenueRatioBinding((LinearLayoutCompat) rootView, titleText, partText,
          recyclerView, amountText, owner, valueText);
    }
    // If amountText is missing, the message ends in "com.lorbevia.mango:id/amountText". Only the
    // first missing id, in check order, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
