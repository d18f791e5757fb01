/*
 * Binds the layout R.layout.fragment_audio_clear, rooted at a ConstraintLayout, to typed fields: a
 * gift view, a host seat, eight numbered seats and a status bar holder. Callers either inflate the
 * layout through inflate, which then calls bind, or call bind on a hierarchy they already have.
 * bind checks each child in turn and throws a NullPointerException naming the first missing id.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.AudioUserView;
import android.widget.FrameLayout;
public final class FragmentAudioClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView giftBtn;

  @NonNull
  public final AudioUserView hostSeat;

  /**
   * The seats are separate fields rather than a collection, so code that walks all of them must
   * name hostSeat and seat1 through seat8 one by one.
   */
  @NonNull
  public final AudioUserView seat1;

  @NonNull
  public final AudioUserView seat2;

  @NonNull
  public final AudioUserView seat3;

  @NonNull
  public final AudioUserView seat4;

  @NonNull
  public final AudioUserView seat5;

  @NonNull
  public final AudioUserView seat6;

  @NonNull
  public final AudioUserView seat7;

  @NonNull
  public final AudioUserView seat8;

  @NonNull
  public final FrameLayout statusBar;

  private FragmentAudioClearBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView giftBtn, @NonNull AudioUserView hostSeat, @NonNull AudioUserView seat1, @NonNull AudioUserView seat2, @NonNull AudioUserView seat3, @NonNull AudioUserView seat4, @NonNull AudioUserView seat5, @NonNull AudioUserView seat6, @NonNull AudioUserView seat7, @NonNull AudioUserView seat8, @NonNull FrameLayout statusBar) {
    this.rootView = rootView;
    this.giftBtn = giftBtn;
    this.hostSeat = hostSeat;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static FragmentAudioClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent supply layout params, while
    // addView does the attaching. When attachToParent is true, parent is dereferenced and must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_audio_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioClearBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id naming that view; for example, if seat5 is
    // absent, id is R.id.seat5 when the throw below runs.
    missingId: {
      id = R.id.gift_btn;
      SVGAImageView giftBtn = rootView.findViewById(id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.host_seat;
      AudioUserView hostSeat = rootView.findViewById(id);
      if (hostSeat == null) {
        break missingId;
      }

      id = R.id.seat1;
      AudioUserView seat1 = rootView.findViewById(id);
      if (seat1 == null) {
        break missingId;
      }

      id = R.id.seat2;
      AudioUserView seat2 = rootView.findViewById(id);
      if (seat2 == null) {
        break missingId;
      }

      id = R.id.seat3;
      AudioUserView seat3 = rootView.findViewById(id);
      if (seat3 == null) {
        break missingId;
      }

      id = R.id.seat4;
      AudioUserView seat4 = rootView.findViewById(id);
      if (seat4 == null) {
        break missingId;
      }

      id = R.id.seat5;
      AudioUserView seat5 = rootView.findViewById(id);
      if (seat5 == null) {
        break missingId;
      }

      id = R.id.seat6;
      AudioUserView seat6 = rootView.findViewById(id);
      if (seat6 == null) {
        break missingId;
      }

      id = R.id.seat7;
      AudioUserView seat7 = rootView.findViewById(id);
      if (seat7 == null) {
        break missingId;
      }

      id = R.id.seat8;
      AudioUserView seat8 = rootView.findViewById(id);
      if (seat8 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      FrameLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // child checks have passed.
      return new FragmentAudioClearBinding((ConstraintLayout) rootView, giftBtn, hostSeat, seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
