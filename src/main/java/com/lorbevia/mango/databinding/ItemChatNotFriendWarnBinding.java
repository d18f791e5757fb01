/*
 * Binds a warning item whose ConstraintLayout root holds title, message, content and time text
 * views, all required, using the same id values and lookup order as ItemChatBlackWarnBinding. bind
 * finds title and message via numeric ids recorded in id and breaks to the shared throw on a null.
 * It then finds content and time via R.id constants, and each of those throws on its own. The root
 * is passed to the constructor in both the rootView and frameLayout slots.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemChatNotFriendWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private ItemChatNotFriendWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull ConstraintLayout frameLayout,
      @NonNull AppCompatTextView messageView, @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNotFriendWarnBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    missingId: {
      id = 2131231210;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout raises ClassCastException after
      // the title check but before message, content and time are looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = 2131233916;
      AppCompatTextView messageView = (AppCompatTextView) rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      AppCompatTextView contentTv = rootView.findViewById(R.id.content_tv);
      if (contentTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.content_tv)));
      }
      AppCompatTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.time_tv)));
      }
      // Every lookup has returned non-null by this point, so all four public text view fields are
      // set.
      return new ItemChatNotFriendWarnBinding(layout, titleView, layout, messageView, contentTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
