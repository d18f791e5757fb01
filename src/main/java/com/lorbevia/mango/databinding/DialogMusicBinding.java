/*
 * Binds a dialog layout whose children are ten ViewStub placeholders. The fields hold the stub
 * objects themselves. Calling inflate on a stub replaces it in the view hierarchy with the layout
 * it names, while the final field here keeps pointing at the now detached stub. inflate and bind
 * work as in the other bindings: the first missing ID ends binding with a NullPointerException
 * naming it.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
/**
 * All ten stub fields are non-null, because bind builds the object only after every lookup has
 * succeeded.
 */
public final class DialogMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub dialogMusicAdd;

  @NonNull
  public final ViewStub dialogMusicMode;

  @NonNull
  public final ViewStub dialogMusicOperation;

  @NonNull
  public final ViewStub dialogMusicPlay;

  @NonNull
  public final ViewStub dialogMusicSeek;

  @NonNull
  public final ViewStub fifthStub;

  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub fourthStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  /**
   * Unlike some sibling bindings, every view bind finds is stored, so all ten stubs are reachable
   * from the fields.
   */
  private DialogMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub dialogMusicAdd, @NonNull ViewStub dialogMusicMode,
      @NonNull ViewStub dialogMusicOperation, @NonNull ViewStub dialogMusicPlay,
      @NonNull ViewStub dialogMusicSeek, @NonNull ViewStub fifthStub, @NonNull ViewStub firstStub, @NonNull ViewStub fourthStub, @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub) {
    this.rootView = rootView;
    this.dialogMusicAdd = dialogMusicAdd;
    this.dialogMusicMode = dialogMusicMode;
    this.dialogMusicOperation = dialogMusicOperation;
    this.dialogMusicPlay = dialogMusicPlay;
    this.dialogMusicSeek = dialogMusicSeek;
    this.fifthStub = fifthStub;
    this.firstStub = firstStub;
    this.fourthStub = fourthStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent provide layout parameters without attaching. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(2131427548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // The five stubs with numeric IDs are checked first, with id updated before each lookup, so a
    // break reports the first one missing in this order. For example, if dialogMusicMode is
    // absent, id stays on its ID and no later stub is checked.
    missingId: {
      id = 2131232879;
      ViewStub dialogMusicAdd = rootView.findViewById(id);
      if (dialogMusicAdd == null) {
        break missingId;
      }

      id = 2131232880;
      ViewStub dialogMusicMode = rootView.findViewById(id);
      if (dialogMusicMode == null) {
        break missingId;
      }

      id = 2131232881;
      ViewStub dialogMusicOperation = rootView.findViewById(id);
      if (dialogMusicOperation == null) {
        break missingId;
      }

      id = 2131232882;
      ViewStub dialogMusicPlay = rootView.findViewById(id);
      if (dialogMusicPlay == null) {
        break missingId;
      }

      id = 2131232884;
      ViewStub dialogMusicSeek = rootView.findViewById(id);
      if (dialogMusicSeek == null) {
        break missingId;
      }

      // The remaining five stubs are checked by R.id in the order fifth, first, fourth, second,
      // third, each throwing at once. If several of these are missing, fifthStub is named first.
      ViewStub fifthStub = rootView.findViewById(R.id.fifth_stub);
      if (fifthStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fifth_stub)));
      }
      ViewStub firstStub = rootView.findViewById(R.id.first_stub);
      if (firstStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_stub)));
      }
      ViewStub fourthStub = rootView.findViewById(R.id.fourth_stub);
      if (fourthStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fourth_stub)));
      }
      ViewStub secondStub = rootView.findViewById(R.id.second_stub);
      if (secondStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_stub)));
      }
      ViewStub thirdStub = rootView.findViewById(R.id.third_stub);
      if (thirdStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.third_stub)));
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMusicBinding((ConstraintLayout) rootView, dialogMusicAdd, dialogMusicMode,
          dialogMusicOperation, dialogMusicPlay, dialogMusicSeek, fifthStub, firstStub, fourthStub, secondStub, thirdStub);
    }
    // This line is reached only through a break, so id holds the first numeric ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
