/*
 * Gives typed, non-null references to the views of one inflated layout whose root is a
 * LinearLayoutCompat. inflate builds the tree from a fixed layout resource, optionally adds it to
 * a parent and passes the root to bind. bind finds each required child by id in a fixed order and
 * throws NullPointerException naming the first one it cannot find. Only fully bound instances
 * exist, since the constructor is private and is called from bind alone.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.edittext.RemindEditText;

import com.lorbevia.mango.R;
public final class DialogAudioInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Bound from a numbered id; remindEditText is another RemindEditText, bound under
   * R.id.remind_edit_text.
   */
  @NonNull
  public final RemindEditText editText;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final RemindEditText remindEditText;

  @NonNull
  public final AppCompatTextView textView1;

  /**
   * The parameter order must match the positional call in bind; adjacent parameters of equal type,
   * such as the check boxes, would swap silently.
   */
  private DialogAudioInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatCheckBox checkBox2,
      @NonNull AppCompatTextView textView, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull RemindEditText editText,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatCheckBox checkBox1, @NonNull RemindEditText remindEditText, @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.textView2 = textView2;
    this.checkBox1 = checkBox1;
    this.remindEditText = remindEditText;
    this.textView1 = textView1;
  }

  /**
   * Returns the same LinearLayoutCompat each time, narrower than the View in ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so a caller without a container passes null and
   * false; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogAudioInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind expects; parent
    // only lends its layout parameters.
    View root = inflater.inflate(2131427478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a failed bind leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogAudioInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported when it is missing
    int id;
    // A null from any lookup that set id breaks here to the shared throw below, skipping the
    // return.
    missingId: {
      id = 2131231078;
      AppCompatCheckBox checkBox = rootView.findViewById(2131231078);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131231502;
      AppCompatCheckBox checkBox2 = rootView.findViewById(2131231502);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131231504;
      AppCompatTextView textView = rootView.findViewById(2131231504);
      if (textView == null) {
        break missingId;
      }

      id = 2131231507;
      FrameLayout frameLayout = rootView.findViewById(2131231507);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231509;
      RecyclerView recyclerView = rootView.findViewById(2131231509);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231991;
      ConstraintLayout constraintLayout = rootView.findViewById(2131231991);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131232797;
      ConstraintLayout constraintLayout2 = rootView.findViewById(2131232797);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131232798;
      RemindEditText editText = rootView.findViewById(2131232798);
      if (editText == null) {
        break missingId;
      }

      id = 2131233643;
      AppCompatTextView textView2 = rootView.findViewById(2131233643);
      if (textView2 == null) {
        break missingId;
      }

      // These three lookups throw on their own with the resource name of the missing view and do
      // not update id.
      AppCompatCheckBox checkBox1 = rootView.findViewById(R.id.check_box1);
      if (checkBox1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.check_box1)));
      }
      RemindEditText remindEditText = rootView.findViewById(R.id.remind_edit_text);
      if (remindEditText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.remind_edit_text)));
      }
      AppCompatTextView textView1 = rootView.findViewById(R.id.text_view1);
      if (textView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view1)));
      }
      // The cast to LinearLayoutCompat throws ClassCastException when bind gets a root of another
      // class.
      return new DialogAudioInputBinding((LinearLayoutCompat) rootView, checkBox, checkBox2,
          textView, frameLayout, recyclerView, constraintLayout, constraintLayout2, editText,
          textView2, checkBox1, remindEditText, textView1);
    }
    // Example: if recyclerView is found but the constraintLayout lookup returns null, id still
    // holds the value set just before it. The message names that view's resource, and no later ids
    // are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
