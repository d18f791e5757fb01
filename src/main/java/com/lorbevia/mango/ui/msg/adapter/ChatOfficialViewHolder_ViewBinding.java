/*
 * Looks up the seven child views of a ChatOfficialViewHolder row by id, assigns them to the
 * holder's fields, and sets them back to null on unbind. Each binding object holds one target and
 * can be unbound once.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatOfficialViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how it detects a repeat call and throws.
   */
  private ChatOfficialViewHolder target;

  @UiThread
  public ChatOfficialViewHolder_ViewBinding(ChatOfficialViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is not in source or the found view has a different class, so a
    // layout that lacks any of these seven children fails here when the holder is created.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232183, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232186, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232185, "field 'textTv'", AppCompatTextView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, 2131232180, "field 'imgIv'", AppCompatImageView.class);
    target.mixLl = Utils.findRequiredViewAsType(source, 2131232182, "field 'mixLl'", LinearLayoutCompat.class);
    target.mixImgIv = Utils.findRequiredViewAsType(source, 2131232181, "field 'mixImgIv'", AppCompatImageView.class);
    target.mixTextTv = Utils.findRequiredViewAsType(source, 2131232184, "field 'mixTextTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOfficialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
    target.imgIv = null;
    target.mixLl = null;
    target.mixImgIv = null;
    target.mixTextTv = null;
  }
}
