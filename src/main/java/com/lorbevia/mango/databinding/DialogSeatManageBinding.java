/*
 * Binds the seat management dialog, a LinearLayoutCompat root holding twelve text views, to public
 * fields. inflate builds R.layout.dialog_seat_manage and passes it to bind, which requires all
 * twelve and throws a NullPointerException naming the first id absent. The first six lookups jump
 * to a shared report through a labeled break, while the six text_view lookups throw at their own
 * check. Each view bind finds is stored, so fields and required views match one to one.
 */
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

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Arguments are stored in the order received, which is also the lookup order in bind.
   */
  private DialogSeatManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView closeBtn,
      @NonNull AppCompatTextView lockMic, @NonNull AppCompatTextView muteBtn,
      @NonNull AppCompatTextView pkRestraint, @NonNull AppCompatTextView setMaster, @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.lockMic = lockMic;
    this.muteBtn = muteBtn;
    this.pkRestraint = pkRestraint;
    this.setMaster = setMaster;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first null, so later views are never queried. Example: if muteBtn and
   * text_view4 are both missing, cancelBtn, closeBtn and lockMic are found, id is set to
   * R.id.muteBtn, and the break fires before text_view4 is ever checked.
   */
  @NonNull
  public static DialogSeatManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      // cancelBtn and closeBtn use literal numeric ids rather than R.id constants. The error for
      // either names whatever resource that number resolves to, and getResourceName throws
      // Resources.NotFoundException if none does.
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

      // These six checks throw inline rather than breaking, passing their own R.id to
      // getResourceName. id keeps its last labeled value and is not used on this path.
      AppCompatTextView textView1 = rootView.findViewById(R.id.text_view1);
      if (textView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view1)));
      }
      AppCompatTextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view2)));
      }
      AppCompatTextView textView3 = rootView.findViewById(R.id.text_view3);
      if (textView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view3)));
      }
      AppCompatTextView textView4 = rootView.findViewById(R.id.text_view4);
      if (textView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view4)));
      }
      AppCompatTextView textView5 = rootView.findViewById(R.id.text_view5);
      if (textView5 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view5)));
      }
      AppCompatTextView textView6 = rootView.findViewById(R.id.text_view6);
      if (textView6 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view6)));
      }
      // The cast needs the root to be a LinearLayoutCompat.
      return new DialogSeatManageBinding((LinearLayoutCompat) rootView, cancelBtn, closeBtn,
          lockMic, muteBtn, pkRestraint, setMaster, textView1, textView2, textView3, textView4, textView5, textView6);
    }
    // Runs only after a break; id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parent, when present, supplies layout parameters to the inflated root without attaching it.
   * Attaching happens only through the explicit addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static DialogSeatManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_seat_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
