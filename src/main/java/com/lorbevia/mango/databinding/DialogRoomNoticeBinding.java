/*
 * Binds the room notice dialog layout, a LinearLayoutCompat root, to typed text view fields.
 * inflate builds R.layout.dialog_room_notice and passes it to bind, which requires seven views and
 * throws a NullPointerException naming the first one absent. sureBtn must be present and of type
 * FuturaBoldTextView, but it is not kept as a field.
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
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * sureBtn arrives as the fourth argument and is dropped; the other arguments map one to one onto
   * the fields.
   */
  private DialogRoomNoticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView noticeText, @NonNull FuturaBoldTextView sureBtn, @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.title = title;
    this.noticeText = noticeText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      // cancelBtn and noticeText are located by literal numeric ids, not R.id constants, so a
      // missing one is reported by the resource name that number resolves to.
      id = 2131231495;
      AppCompatTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131233030;
      AppCompatTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // findViewById returns the view through a generic cast. A view with this id but of another
      // class therefore fails here with ClassCastException, not with the missing-view message.
      id = R.id.sureBtn;
      FuturaBoldTextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // From here lookups throw directly instead of breaking, with the same message text.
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
      return new DialogRoomNoticeBinding((LinearLayoutCompat) rootView, cancelBtn, title,
          noticeText, sureBtn, textView1, textView2, textView3);
    }
    // Runs only after a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached and attaches only on request; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
