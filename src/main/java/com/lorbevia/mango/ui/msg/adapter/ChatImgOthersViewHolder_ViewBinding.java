/*
 * Assigns and releases the four view fields of ChatImgOthersViewHolder. Each lookup in the
 * constructor asks findRequiredViewAsType for a view of a given class, and it throws, naming the
 * field, when the id is absent or the view is of another class. unbind first takes and clears
 * target, then nulls the four fields.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatImgOthersViewHolder_ViewBinding implements Unbinder {
  private ChatImgOthersViewHolder target;

  @UiThread
  public ChatImgOthersViewHolder_ViewBinding(ChatImgOthersViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, 2131232160, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232161, "field 'timeTv'", AppCompatTextView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232158, "field 'avatarAv'", AvatarView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, 2131232159, "field 'imgIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImgOthersViewHolder target = this.target;
    // If unbind already ran, target is null here and the call throws instead of touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.avatarAv = null;
    target.imgIv = null;
  }
}
