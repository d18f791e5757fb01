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

/**
 * Binding for R.layout.dialog_room_notice, with a LinearLayoutCompat root.
 */
public final class DialogRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView noticeText;

  /**
   * sureBtn is required by bind but kept in no field.
   */
  private DialogRoomNoticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView noticeText, @NonNull FuturaBoldTextView sureBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.title = title;
    this.noticeText = noticeText;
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
      // These literal ids must match the cancel button and notice text in the layout. A mismatch
      // makes bind throw naming that id.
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

      // sureBtn is found as a FuturaBoldTextView. If the layout uses another view type at this id,
      // the assignment fails with ClassCastException.
      id = R.id.sureBtn;
      FuturaBoldTextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      return new DialogRoomNoticeBinding((LinearLayoutCompat) rootView, cancelBtn, title,
          noticeText, sureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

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
