/*
 * Fills PubFollowViewHolder's follow text and avatar fields from an item view, requiring each id
 * to exist with the right type. unbind clears both fields and the held holder.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PubFollowViewHolder_ViewBinding implements Unbinder {
  private PubFollowViewHolder target;

  @UiThread
  public PubFollowViewHolder_ViewBinding(PubFollowViewHolder target, View source) {
    this.target = target;

    target.followTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", AppCompatTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, 2131232399, "field 'avatarIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubFollowViewHolder target = this.target;
    // target was nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followTv = null;
    target.avatarIv = null;
  }
}
