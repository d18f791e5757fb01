package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

/**
 * Binding for R.layout.dialog_seat_manage. Every action, closeBtn included, is an
 * AppCompatTextView.
 */
public final class DialogSeatManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView closeBtn;

  @NonNull
  public final AppCompatTextView lockMic;

  @NonNull
  public final AppCompatTextView muteBtn;

  @NonNull
  public final AppCompatTextView pkRestraint;

  @NonNull
  public final AppCompatTextView setMaster;

  private DialogSeatManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView closeBtn,
      @NonNull AppCompatTextView lockMic, @NonNull AppCompatTextView muteBtn,
      @NonNull AppCompatTextView pkRestraint, @NonNull AppCompatTextView setMaster) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.lockMic = lockMic;
    this.muteBtn = muteBtn;
    this.pkRestraint = pkRestraint;
    this.setMaster = setMaster;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Views are checked in constructor order, and the first absent one is the id reported below.
    missingId: {
      // cancelBtn and closeBtn are looked up by literal resource ids, not R constants. They must
      // match the layout, or bind throws naming that id.
      id = 2131231142;
      AppCompatTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = 2131232497;
      AppCompatTextView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lockMic;
      AppCompatTextView lockMic = rootView.findViewById(id);
      if (lockMic == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      AppCompatTextView muteBtn = rootView.findViewById(id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.pkRestraint;
      AppCompatTextView pkRestraint = rootView.findViewById(id);
      if (pkRestraint == null) {
        break missingId;
      }

      id = R.id.setMaster;
      AppCompatTextView setMaster = rootView.findViewById(id);
      if (setMaster == null) {
        break missingId;
      }

      return new DialogSeatManageBinding((LinearLayoutCompat) rootView, cancelBtn, closeBtn,
          lockMic, muteBtn, pkRestraint, setMaster);
    }
    // The id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSeatManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind gets the LinearLayoutCompat root itself, not parent.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_seat_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
