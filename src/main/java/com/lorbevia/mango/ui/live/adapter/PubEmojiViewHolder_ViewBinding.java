/*
 * Connects PubEmojiViewHolder's five view fields to views inside an item view and releases them
 * again. The constructor looks up each view by id. unbind nulls every field and drops the held
 * holder.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.InterceptConstraintLayout;
import com.lorbevia.mango.ui.widget.PubTextView;

public class PubEmojiViewHolder_ViewBinding implements Unbinder {
  private PubEmojiViewHolder target;

  @UiThread
  public PubEmojiViewHolder_ViewBinding(PubEmojiViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is absent or its view has
    // another type, so a successful bind leaves no field null.
    target.emojiCl = Utils.findRequiredViewAsType(source, R.id.emoji_cl, "field 'emojiCl'", InterceptConstraintLayout.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131231512, "field 'textTv'", PubTextView.class);
    target.emojiSiv = Utils.findRequiredViewAsType(source, R.id.emoji_siv, "field 'emojiSiv'", SVGAImageView.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", AppCompatImageView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubEmojiViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiCl = null;
    target.textTv = null;
    target.emojiSiv = null;
    target.resultIv = null;
    target.coverIv = null;
  }
}
